/*
 * Checks the purchase history screen's paging for one seeded member. The test adds nine purchases,
 * signs in and expects a first page of ten rows. A further pull brings the count to 12, and
 * another pull adds nothing. A refreshing pull starts over at ten. A second test checks that a
 * member with no purchases sees the empty text with the list hidden. Each wait polls the row count
 * through rows.
 */
package sg.com.talbera.android.feature.transactionHistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountTabTest;

/** Job 39: the member's purchases, page by page. */
public class TransactionHistoryTest extends AccountTabTest {

    /**
     * Reads the row count from the list's adapter. It returns 0 while no adapter is set, so a wait
     * can poll safely before the list is bound.
     */
    private static int rows(TransactionHistoryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recHistories);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void thePurchasesArePagedInTens() throws Exception {
        // The seed callback appends to the member's existing purchase array. The test counts on 12
        // purchases in all, so pages of ten give 10 rows and then 2.
        seed(data -> {
            JsonArray purchases = member(data, 1).getAsJsonArray("purchases");
            // With i from 1 to 9, the ids come out as P-301 to P-309 and the dates as 01/01/2024
            // to 01/09/2024.
            for (int i = 1; i <= 9; i++) {
                purchases.add(new com.google.gson.Gson().toJsonTree(java.util.Map.of("id", "P-30" + i, "date", "01/0" + i + "/2024",
                        "amount", "$" + i + ".00", "description", i + " E-Gift Vouchers")));
            }
        });
        signIn("bob@example.com", "Bob12345");
        TransactionHistoryActivity screen = open(TransactionHistoryActivity.class);
        // Both conditions must hold at once, so the first page must be bound and must contain that
        // purchase, not just have ten rows.
        await("the first page", () -> rows(screen) == 10 && shows(screen, "P-2003"));

        // A pull with false is expected to load the next page. The rows grow from 10 to 12.
        pull(screen.findViewById(R.id.fmSwipeRefresh), false);
        await("the second page", () -> rows(screen) == 12);
        pull(screen.findViewById(R.id.fmSwipeRefresh), false);
        // All 12 rows are already shown, so this pull must not add a page. The test waits for the
        // loading view to hide before it checks that the count is still 12.
        await("the end of the list", () -> !screen.findViewById(R.id.clLoading).isShown());
        assertEquals(12, rows(screen));

        // A pull with true is expected to reload from the start. The list drops back to the ten
        // rows of the first page, and paging works again from there.
        pull(screen.findViewById(R.id.fmSwipeRefresh), true);
        await("the first page again", () -> rows(screen) == 10);
        pull(screen.findViewById(R.id.fmSwipeRefresh), false);
        await("its second page again", () -> rows(screen) == 12);
    }

    @Test
    public void noPurchasesShowsTheEmptyText() {
        signIn("erin@example.com", "Erin1234");
        TransactionHistoryActivity screen = open(TransactionHistoryActivity.class);

        // Both must hold together, so the empty text counts only once loading has finished. The
        // swipe container is then expected to stay hidden.
        await("the empty text", () -> screen.findViewById(R.id.txtNoData).isShown() && !screen.findViewById(R.id.clLoading).isShown());
        assertFalse(screen.findViewById(R.id.fmSwipeRefresh).isShown());
    }
}
