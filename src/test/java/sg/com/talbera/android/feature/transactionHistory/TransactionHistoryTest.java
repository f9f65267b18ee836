package sg.com.talbera.android.feature.transactionHistory;

import org.junit.Test;

import sg.com.talbera.android.AppTest;

/** Job 39: the member's purchases, page by page. */
public class TransactionHistoryTest extends AppTest {

    @Test
    public void thePurchasesAreListed() {
        signIn("bob@example.com", "Bob12345");
        TransactionHistoryActivity screen = open(TransactionHistoryActivity.class);

        await("the purchases", () -> shows(screen, "P-2003") && shows(screen, "Membership renewal 8000000002"));
    }
}
