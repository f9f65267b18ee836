package sg.com.talbera.android.upgrade.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.stripe.android.StripeTestMode;

import org.junit.After;
import org.junit.Test;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.signUpSuccessUpgrade.SignUpSuccessUpgradeActivity;
import sg.com.talbera.android.home.HomeFragment;

/**
 * Job 28: upgrading (PayMembershipBottomSheet from the welcome screen Home opens for an Insider) or
 * renewing (from Home) with a card through the Stripe stand-in.
 */
public class UpgradePaymentJobTest extends MemberTest {

    @After
    public void unpaid() {
        StripeTestMode.paid = false;
    }

    /** The welcome screen Home opens for an Insider's first visit, and its upgrade sheet with the card form. */
    private UpgradePaymentBottomSheet upgradeSheet() {
        home("alice@example.com", "Alice1234");
        SignUpSuccessUpgradeActivity welcome = open(nextStarted(), SignUpSuccessUpgradeActivity.class);
        click(welcome, R.id.signUpButton);
        UpgradePaymentBottomSheet sheet = shown(welcome, "UPGRADE BOTTOM SHEET");
        await("the card form", () -> sheet.requireView().findViewById(R.id.btn_pay).isShown());
        return sheet;
    }

    private void pay(UpgradePaymentBottomSheet sheet, String cardNumber) {
        View view = sheet.requireView();
        enterCard(view.findViewById(R.id.acw_card), cardNumber, "12/30", "123");
        ((CheckBox) view.findViewById(R.id.terms_checkbox)).setChecked(true);
        view.findViewById(R.id.btn_pay).performClick();
        idle();
    }

    @Test
    public void whileStripeIsUnpaidTheInsidersCardIsDeclinedAndTheTierStays() {
        UpgradePaymentBottomSheet sheet = upgradeSheet();
        SignUpSuccessUpgradeActivity welcome = (SignUpSuccessUpgradeActivity) sheet.requireActivity();
        assertTrue(texts(sheet.requireView()).contains("Pay $30 now"));
        assertTrue(texts(sheet.requireView()).contains("Upgrade to Privilege member"));

        pay(sheet, "4242424242424242");
        await("the refusal", () -> shows(welcome, "Your card was declined."));
        MainActivity home = open(MainActivity.class);
        await("the card", () -> shows(home, "8000000001"));
        assertTrue(shows(home, "INSIDER"));
    }

    @Test
    public void paidTheCardIsSavedTheInsiderUpgradedAndHomeShowsPrivilege() {
        StripeTestMode.paid = true;
        UpgradePaymentBottomSheet sheet = upgradeSheet();
        SignUpSuccessUpgradeActivity welcome = (SignUpSuccessUpgradeActivity) sheet.requireActivity();

        pay(sheet, "4242424242424242");
        await("the upgrade", () -> shows(welcome, "Your membership has been upgraded."));
        click(welcome, R.id.header_back_arrow);
        MainActivity home = open(nextStarted(), MainActivity.class);
        await("the new tier", () -> shows(home, "PRIVILEGE"));
        assertFalse(shows(home, "INSIDER"));
    }

    @Test
    public void aRenewalPaidFromHomeRefreshesHomeInPlace() {
        StripeTestMode.paid = true;
        MainActivity main = home("erin@example.com", "Erin1234");
        click(main, R.id.btnRenewMemberShip);
        UpgradePaymentBottomSheet sheet = shown(fragment(main, HomeFragment.class), "SHOW RENEW DIALOG");
        await("the card form", () -> sheet.requireView().findViewById(R.id.btn_pay).isShown());

        pay(sheet, "5555555555554444");
        await("the renewed card", () -> !main.findViewById(R.id.llyoutRetainMembership).isShown());
        assertFalse(shows(main, "Expires on 31/01/2025"));
    }

    @Test
    public void anIncompleteCardIsRefusedBeforeAnyToken() {
        UpgradePaymentBottomSheet sheet = upgradeSheet();
        SignUpSuccessUpgradeActivity welcome = (SignUpSuccessUpgradeActivity) sheet.requireActivity();

        pay(sheet, "4242");
        assertTrue(shows(welcome, "Invalid card information. Please check and try again."));
    }
}
