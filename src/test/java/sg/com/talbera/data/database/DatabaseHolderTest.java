/*
 * Stores rows through repositories built on one DatabaseHolder and reads them back through the
 * repositories and its DAOs. Writes go through onWorker, which wraps the call in a Single on the
 * io scheduler and blocks for the value. Reads take the first emission of a repository's
 * Observable in the same way. The tests check that saved entities come back equal, that clear
 * empties the account and user tables, and that filter selection decides which names and groups
 * are returned.
 */
package sg.com.talbera.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.repository.AccountRepository;
import app.repository.ContactUsRepository;
import app.repository.EntityRepository;
import app.repository.FilterRepository;
import app.repository.UserRepository;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sg.com.talbera.data.database.entity.AccountEntity;
import sg.com.talbera.data.database.entity.ContactUsTypeEntity;
import sg.com.talbera.data.database.entity.DatabaseHolder;
import sg.com.talbera.data.database.entity.FilterEntity;
import sg.com.talbera.data.database.entity.NationalityEntity;
import sg.com.talbera.data.database.entity.UserEntity;

/** The local repositories store rows through DatabaseHolder's DAOs and read the same rows back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHolderTest {
    /**
     * JUnit makes a new instance for each test, so each test builds its repositories on its own
     * holder.
     */
    private final DatabaseHolder database = new DatabaseHolder(RuntimeEnvironment.getApplication());

    // Room refuses the main thread, which is the test's own under Robolectric.
    private static <T> T onWorker(Callable<T> work) {
        // Blocking here hands the value, or a failure in the work, back to the test thread once
        // the io thread has finished.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static <T> T first(Observable<T> query) {
        // Only the first emission is taken, so a query that would keep emitting on later changes
        // still returns the rows stored at that moment.
        return query.subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void accountAndUserAreStoredReadAndCleared() {
        AccountRepository accounts = new AccountRepository(database);
        UserRepository users = new UserRepository(database);
        // Both entities must compare equal after the round trip, so every field passed here has to
        // be stored and read back unchanged.
        AccountEntity account = new AccountEntity("IPC1", 2, 100, 5, 6, 7, "2025-01-01", "2025-06-01",
                false, true, false, true, "card.png", "bg.png", "bar.png", "gold");
        UserEntity user = new UserEntity("IPC1", "ann@example.com", "Ann", "91234567", "1990-01-01", "F", 7,
                "1 Road", "#01-01", "Block A", "123456", true, false, true, false, "fb", "g", "apple");

        assertTrue(onWorker(() -> accounts.saveAccount(account)));
        assertTrue(onWorker(() -> users.saveUser(user)));
        assertEquals(account, first(accounts.observeAccount()));
        assertEquals(user, first(users.observeUser()));

        // Clearing returns nothing that is used here, so the lambda returns true to fit Callable;
        // it still runs off the main thread like the saves.
        onWorker(() -> { accounts.clear(); users.clear(); return true; });
        assertTrue(onWorker(() -> database.getAccountDao().getAll().blockingGet()).isEmpty());
        assertTrue(onWorker(() -> database.getUserDao().getAll().blockingGet()).isEmpty());
    }

    @Test
    public void filtersKeepTheirSelection() {
        FilterRepository filters = new FilterRepository(database);
        FilterEntity store = new FilterEntity("s1", "Store 1", "store", 0);
        FilterEntity dining = new FilterEntity("p1", "Dining", "promotion", 1);

        // Only dining has 1 in its last field, and only p1 comes back from getFilterNames and
        // getFilterGroups, while getAllFilters returns both rows.
        assertTrue(onWorker(() -> filters.containsFilters(Arrays.asList(store, dining)).blockingFirst()));
        assertEquals(2, first(filters.getAllFilters()).size());
        assertEquals(Collections.singletonList("p1"), first(filters.getFilterNames()));
        assertEquals(Collections.singletonList(dining), first(filters.getFilterGroups()));

        // Saving s1 again with 1 in that field selects it as well, so the names become s1 then p1
        // and both filters count as selected.
        assertTrue(first(filters.saveFilters(Collections.singletonList(new FilterEntity("s1", "Store 1", "store", 1)))));
        assertEquals(Arrays.asList("s1", "p1"), first(filters.getFilterNames()));
        assertEquals(2, first(filters.getSelectedFilters()).size());
    }

    @Test
    public void contactUsTypesAndNationalitiesAreStored() {
        ContactUsRepository contactUs = new ContactUsRepository(database);

        assertTrue(onWorker(() -> contactUs.hasContactUsTypes(Collections.singletonList(new ContactUsTypeEntity("4", "Points")))));
        // The nationality is stored through EntityRepository on the same holder; only the
        // contact-us type is read back afterwards.
        assertTrue(onWorker(() -> new EntityRepository(database).hasEntities(Collections.singletonList(new NationalityEntity(7, "Singaporean")))));

        List<ContactUsTypeEntity> types = first(contactUs.getContactUsTypes());
        assertEquals("4", types.get(0).getId());
        assertEquals("Points", types.get(0).getName());
    }
}
