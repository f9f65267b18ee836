/*
 * Opens a card's history screen, whose two tab fragments list points earned and points redeemed,
 * and checks the list sizes as pages load. The first test seeds nine extra issued entries on the
 * second member's first card so the earned list spans more than one page. It then pulls the
 * refresh layout to page forward and back to the start before switching tabs. The second test
 * opens a card with no history and expects the empty text once loading is hidden.
 */
package sg.com.talbera.android.feature.accountHistory;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.util.Map;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountTabTest;

/** Job 38: what a card earned and what it redeemed, in two paged tabs. */
public class AccountHistoryTest extends AccountTabTest {

    private AccountHistoryActivity historyOf(String cardId) {
        return open(new Intent(app, AccountHistoryActivity.class).putExtra("cardId", cardId), AccountHistoryActivity.class);
    }

    /**
     * The tab is looked up by its position among the fragment manager's fragments, so index 0 is
     * the earned tab and 1 the redeemed tab only while they are added in that order.
     */
    private static View tab(AccountHistoryActivity screen, int index) {
        Fragment page = screen.getSupportFragmentManager().getFragments().get(index);
        return page.requireView();
    }

    private static int rows(View tab, int listId) {
        RecyclerView list = tab.findViewById(listId);
        // A list with no adapter yet counts as zero rows, so the wait conditions can poll before
        // the first load binds one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void theIssuedAndRedeemedTabsListAndPage() throws Exception {
        seed(data -> {
            JsonArray issued = member(data, 1).getAsJsonArray("cards").get(0).getAsJsonObject().getAsJsonArray("issued");
            // Each entry gets i as its day in January and ten times i as its amount and points;
            // for example, i = 3 gives "03/01/2024", "$30.00" and "30".
            for (int i = 1; i <= 9; i++) {
                issued.add(new com.google.gson.Gson().toJsonTree(Map.of("date", "0" + i + "/01/2024", "storeName", "Store " + i, "type", "Purchase",
                        "amountEarn", "$" + i + "0.00", "description", "Points earned", "expiredDate", "31/12/2030", "point", i + "0")));
            }
        });
        signIn("bob@example.com", "Bob12345");
        AccountHistoryActivity screen = historyOf("8000000002");
        // The first load stops at ten rows even though more entries exist, and the pull below
        // brings the total to twelve.
        await("the points earned", () -> shows(screen, "Sample Plaza") && rows(tab(screen, 0), R.id.transactionList) == 10);

        pull(tab(screen, 0).findViewById(R.id.refreshLayout), false);
        await("the next page", () -> rows(tab(screen, 0), R.id.transactionList) == 12);
        pull(tab(screen, 0).findViewById(R.id.refreshLayout), false);
        // A further pull past the end, followed by a pull with true, must reset the list to its
        // first ten rows.
        pull(tab(screen, 0).findViewById(R.id.refreshLayout), true);
        await("the list to start over after its end", () -> rows(tab(screen, 0), R.id.transactionList) == 10);

        click(screen, R.id.tvRedeemed);
        await("the redemptions", () -> shows(screen, "E-Gift Voucher used") && rows(tab(screen, 1), R.id.recyclerView) == 2);
    }

    @Test
    public void aCardWithNoHistoryShowsTheEmptyText() {
        signIn("erin@example.com", "Erin1234");
        AccountHistoryActivity screen = historyOf("8000000006");

        settle();
        // The loading stub must also be hidden, so the empty text is not judged while a load is
        // still running.
        await("the empty text", () -> tab(screen, 0).findViewById(R.id.emptyText).isShown() && !screen.findViewById(R.id.vsLoading).isShown());
        assertEquals(0, rows(tab(screen, 0), R.id.transactionList));
    }
}
