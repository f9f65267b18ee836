/*
 * Checks the screen for exchanging points for eRebates, reached from Home, both for a member who
 * may exchange and for one who must upgrade first. The exchange helper signs in through home,
 * clicks the given Home link and opens the ExchangeErActivity that click started. The tests then
 * step the selected amount with the plus and minus buttons and read points and dollars from their
 * text views. They also go through the info and confirmation sheets or the upgrade payment sheet.
 * StripeTestMode.paid is static state shared by every test; it is set true only in the
 * paid-upgrade test and reset after each test.
 */
package sg.com.talbera.android.feature.exchangeEr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.stripe.android.StripeTestMode;

import org.junit.After;
import org.junit.Test;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.rebateconfirm.RebateConfirmationSheet;
import sg.com.talbera.android.upgrade.payment.UpgradePaymentBottomSheet;

/** Job 29: exchanging points for eRebates, opened from Home. */
public class ExchangeErJobTest extends MemberTest {

    /**
     * The flag is static, so without this reset a paid upgrade would carry into the tests that
     * follow.
     */
    @After
    public void unpaid() {
        StripeTestMode.paid = false;
    }

    /**
     * started() picks up the activity the Home click launched, so the link must really start
     * ExchangeErActivity.
     */
    private ExchangeErActivity exchange(String email, String password, int link) {
        MainActivity main = home(email, password);
        click(main, link);
        return open(started(ExchangeErActivity.class), ExchangeErActivity.class);
    }

    private static String text(ExchangeErActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aPrivilegeMemberPicksAnAmountReadsTheInfoConfirmsAndThePointsAreConverted() {
        ExchangeErActivity screen = exchange("bob@example.com", "Bob12345", R.id.layoutPointsInfo);
        // The balance is 1,250, and the selection opens at 1,200, the largest step of 100 that
        // does not pass it.
        await("the points", () -> shows(screen, "1,250"));
        assertEquals("1,200", text(screen, R.id.textview_points_er));
        assertEquals("60", text(screen, R.id.textview_dollars_er));

        // One step down turns 1,200 points for 60 into 1,100 points for 55, so each step moves 100
        // points.
        click(screen, R.id.button_incrementer_minus_er);
        assertEquals("1,100", text(screen, R.id.textview_points_er));
        assertEquals("55", text(screen, R.id.textview_dollars_er));
        click(screen, R.id.button_info_er);
        assertNotNull(shown(screen, "SHOW INFO DIALOG"));
        click(screen, R.id.button_confirm_er);
        RebateConfirmationSheet confirm = shown(screen, "SHOW EXCHANGE DIALOG");
        // The sheet shows the deduction as -1100 and the credit as +$55, matching the amount
        // chosen on the screen.
        assertTrue(texts(confirm.requireView()).contains("-1100"));
        assertTrue(texts(confirm.requireView()).contains("+$55"));
        confirm.requireView().findViewById(R.id.confirmButton).performClick();

        await("the exchange", () -> shows(screen, "You have exchanged 1100 points for $55 eRebates."));
        // 1,250 minus the 1,100 exchanged leaves the new total of 150.
        await("the new balance", () -> "150".equals(text(screen, R.id.textview_total_er)));
    }

    @Test
    public void anInsiderIsAskedToUpgradeFirst() {
        ExchangeErActivity screen = exchange("alice@example.com", "Alice1234", R.id.layoutEr);
        await("the upgrade price and the points still needed", () -> shows(screen, "Upgrade now for $30")
                && shows(screen, "Collect 180 more points to start exchanging them for eRebates."));

        // A member who must upgrade sees the upgrade offer instead of the exchange card.
        assertFalse(screen.findViewById(R.id.card_exchange_points).isShown());
        click(screen, R.id.button_upgrade_now_er);
        UpgradePaymentBottomSheet upgrade = shown(screen, "UPGRADE BOTTOM SHEET");
        assertTrue(texts(upgrade.requireView()).contains("Upgrade to Privilege member"));
    }

    @Test
    public void theSelectionSnapsToTheExchangeStepsAndCannotPassTheBalance() {
        ExchangeErActivity screen = exchange("bob@example.com", "Bob12345", R.id.layoutPointsInfo);
        await("the points", () -> shows(screen, "1,250"));

        // One step up from 1,200 gives 1,300, which is above the 1,250 balance, so confirm turns
        // off.
        click(screen, R.id.button_incrementer_add_er);
        assertEquals("1,300", text(screen, R.id.textview_points_er));
        assertFalse(screen.findViewById(R.id.button_confirm_er).isEnabled());
        // Ten steps of 100 take 1,300 down to 300, worth 10 dollars, and confirm is enabled again.
        for (int i = 0; i < 10; i++) {
            click(screen, R.id.button_incrementer_minus_er);
        }
        assertEquals("300", text(screen, R.id.textview_points_er));
        assertEquals("10", text(screen, R.id.textview_dollars_er));
        assertTrue(screen.findViewById(R.id.button_confirm_er).isEnabled());
    }

    @Test
    public void afterAPaidUpgradeTheFormerInsiderExchanges() {
        // Set before the sheet opens so that the card payment goes through.
        StripeTestMode.paid = true;
        ExchangeErActivity screen = exchange("alice@example.com", "Alice1234", R.id.layoutEr);
        await("the upgrade price", () -> shows(screen, "Upgrade now for $30"));
        click(screen, R.id.button_upgrade_now_er);
        UpgradePaymentBottomSheet upgrade = shown(screen, "UPGRADE BOTTOM SHEET");
        await("the card form", () -> upgrade.requireView().findViewById(R.id.btn_pay).isShown());
        enterCard(upgrade.requireView().findViewById(R.id.acw_card), "4242424242424242", "12/30", "123");
        ((CheckBox) upgrade.requireView().findViewById(R.id.terms_checkbox)).setChecked(true);
        upgrade.requireView().findViewById(R.id.btn_pay).performClick();

        // After payment the screen swaps the upgrade offer for the exchange card without being
        // reopened, and the upgraded member starts at a 300-point selection that can be confirmed.
        await("the exchange steps", () -> screen.findViewById(R.id.card_exchange_points).isShown());
        assertEquals("300", text(screen, R.id.textview_points_er));
        assertTrue(screen.findViewById(R.id.button_confirm_er).isEnabled());
    }
}
