/*
 * Checks how NotificationUseCase pages the inbox: getNotifications requests page 1 and
 * getNextNotifications requests the next page, each with a page size of 10 and the user's token.
 * The RecipientApi fake records every request as token:index/size in pagesAsked and returns
 * whatever page holds, so a test can make a later page come back empty. The page counter lives in
 * the use case, so the order of calls matters and a fresh getNotifications starts it over.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import app.forms.PageForm;
import app.model.Notification;
import app.profile.api.RecipientApi;
import app.profile.api.UserApi;
import app.state.ItemsState2;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** Paging through the notification inbox, ten a page (job 47). */
public class NotificationUseCaseTest {

    /**
     * Entries read like jwt-3:2/10, that is token, page index and page size.
     */
    private final List<String> pagesAsked = new ArrayList<>();
    private List<Notification> page = Collections.singletonList(
            new Notification("n1", "Welcome", "01/01/2024", "Hello", false, "", "", false, false, ""));

    private final NotificationUseCase useCase = new NotificationUseCase(
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return "jwt-3";
                }
            }),
            Fake.of(RecipientApi.class, new Object() {
                Observable<List<Notification>> listRecipients(String jwt, PageForm form) {
                    pagesAsked.add(jwt + ":" + form.getIndex() + "/" + form.getSize());
                    return Observable.just(page);
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    /**
     * The first load emits Started, Loaded and Stopped; page 2 comes back as Refreshed; page 3 is
     * empty and gives Paused.
     */
    @Test
    public void firstPageLoadsAndLaterPagesAppendUntilOneComesBackEmpty() {
        List<ItemsState2> first = useCase.getNotifications().toList().blockingGet();
        assertSame(ItemsState2.Started.instance, first.get(0));
        assertSame(page, ((ItemsState2.Loaded) first.get(1)).getItems());
        assertSame(ItemsState2.Stopped.instance, first.get(2));

        assertSame(page, ((ItemsState2.Refreshed) useCase.getNextNotifications().toList().blockingGet().get(1)).getItems());
        page = Collections.emptyList();
        assertTrue(useCase.getNextNotifications().toList().blockingGet().get(1) instanceof ItemsState2.Paused);
        assertEquals(List.of("jwt-3:1/10", "jwt-3:2/10", "jwt-3:3/10"), pagesAsked);
    }

    @Test
    public void reloadingStartsOverAtPageOneAndAnEmptyInboxIsIdle() {
        useCase.getNotifications().blockingSubscribe();
        useCase.getNextNotifications().blockingSubscribe();
        page = Collections.emptyList();
        // Reloading asks for page 1 again, and an empty first page yields Idle rather than Paused.
        assertTrue(useCase.getNotifications().toList().blockingGet().get(1) instanceof ItemsState2.Idle);
        useCase.getNextNotifications().blockingSubscribe();
        // Even after the empty reload the next request is page 2, so the counter still moves on.
        assertEquals(List.of("jwt-3:1/10", "jwt-3:2/10", "jwt-3:1/10", "jwt-3:2/10"), pagesAsked);
    }
}
