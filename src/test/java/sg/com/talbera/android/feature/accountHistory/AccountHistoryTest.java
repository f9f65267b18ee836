package sg.com.talbera.android.feature.accountHistory;

import android.content.Intent;

import org.junit.Test;

import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;

/** Job 38: the points a card earned and what it redeemed, in two tabs. */
public class AccountHistoryTest extends AppTest {

    @Test
    public void theIssuedAndRedeemedTabsList() {
        signIn("bob@example.com", "Bob12345");
        AccountHistoryActivity screen = open(new Intent(app, AccountHistoryActivity.class).putExtra("cardId", "8000000002"),
                AccountHistoryActivity.class);

        await("the points earned", () -> shows(screen, "Sample Plaza"));
        click(screen, R.id.tvRedeemed);
        await("the redemptions", () -> shows(screen, "E-Gift Voucher used"));
    }
}
