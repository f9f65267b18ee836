/*
 * Pays for a membership upgrade or renewal with a card. welcomeSheetOpened signs alice in at Home,
 * opens the welcome screen Home starts and taps it to show PayMembershipBottomSheet. awaitCardForm
 * waits until the sheet is ready, and pay fills the card, ticks the terms and presses pay.
 * StripeTestMode.paid decides whether a payment goes through; because it is static, unpaid()
 * resets it after each test. A decline keeps the tier, while a success opens
 * PayMembershipSuccessActivity or, for a renewal, refreshes Home in place.
 */
package sg.com.talbera.android.upgrade.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.stripe.android.StripeTestMode;

import org.junit.After;
import org.junit.Test;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.creditCard.CreditCardActivity;
import sg.com.talbera.android.feature.exchangeEr.ExchangeErActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.payMembershipSuccess.PayMembershipSuccessActivity;
import sg.com.talbera.android.feature.signUpSuccessUpgrade.SignUpSuccessUpgradeActivity;
import sg.com.talbera.android.home.HomeFragment;
import sg.com.talbera.android.membership.upgrade.PayMembershipBottomSheet;

/**
 * Job 28: upgrading on the welcome screen Home opens for an Insider (PayMembershipBottomSheet) or
 * renewing from Home (UpgradePaymentBottomSheet), with a card through the Stripe stand-in.
 */
public class UpgradePaymentJobTest extends MemberTest {

    /**
     * Resetting the static flag stops one test's paid setting from carrying over into the next
     * test.
     */
    @After
    public void unpaid() {
        StripeTestMode.paid = false;
    }

    /** The welcome screen Home opens for an Insider's first visit, and its upgrade sheet with the card form. */
    private PayMembershipBottomSheet welcomeSheet() {
        PayMembershipBottomSheet sheet = welcomeSheetOpened();
        awaitCardForm(sheet);
        return sheet;
    }

    private PayMembershipBottomSheet welcomeSheetOpened() {
        // Signing in at Home makes it start the welcome screen for this Insider, so that screen is
        // the next started intent.
        home("alice@example.com", "Alice1234");
        SignUpSuccessUpgradeActivity welcome = open(nextStarted(), SignUpSuccessUpgradeActivity.class);
        click(welcome, R.id.signUpButton);
        return shown(welcome, "UPGRADE BOTTOM SHEET");
    }

    private void awaitCardForm(Fragment sheet) {
        // The form is cleared when the member's cards come back without one: the upgrade sheet then
        // wires its pay button, the welcome sheet hides its spinner.
        View pay = sheet.requireView().findViewById(R.id.btn_pay);
        View spinner = sheet.requireView().findViewById(R.id.processing_indicator);
        // Both sheets show the pay button before they are ready, so readiness is checked
        // differently: a renewal sheet counts once the button has a click listener, and a welcome
        // sheet once its spinner is hidden.
        await("the card form", () -> pay.isShown()
                && (sheet instanceof UpgradePaymentBottomSheet ? pay.hasOnClickListeners() : !spinner.isShown()));
    }

    private void pay(Fragment sheet, String cardNumber) {
        View view = sheet.requireView();
        // The expiry 12/30 and the CVC 123 are fixed; only the card number varies between tests.
        enterCard(view.findViewById(R.id.acw_card), cardNumber, "12/30", "123");
        ((CheckBox) view.findViewById(R.id.terms_checkbox)).setChecked(true);
        view.findViewById(R.id.btn_pay).performClick();
        // Running the work the click queued on the main thread lets the next check see the outcome
        // of the payment.
        idle();
    }

    @Test
    public void whileStripeIsUnpaidTheInsidersCardIsDeclinedAndTheTierStays() {
        PayMembershipBottomSheet sheet = welcomeSheet();
        SignUpSuccessUpgradeActivity welcome = (SignUpSuccessUpgradeActivity) sheet.requireActivity();
        assertTrue(texts(sheet.requireView()).contains("Upgrade to Privilege member"));

        pay(sheet, "4242424242424242");
        await("the refusal", () -> shows(welcome, "Your card was declined."));
        // The more-details link finishes the welcome screen and starts Home, where the card and
        // the unchanged INSIDER tier must show.
        click(welcome, R.id.moreDetailsText);
        assertTrue(welcome.isFinishing());
        MainActivity home = open(nextStarted(), MainActivity.class);
        await("the card", () -> shows(home, "8000000001"));
        assertTrue(shows(home, "INSIDER"));
    }

    @Test
    public void paidTheCardIsSavedTheInsiderUpgradedAndHomeShowsPrivilege() {
        StripeTestMode.paid = true;
        PayMembershipBottomSheet sheet = welcomeSheet();

        pay(sheet, "4242424242424242");
        // With paid set, pay leads straight to the success screen, and its continue button leads
        // to Home showing the new tier.
        PayMembershipSuccessActivity success = open(nextStarted(), PayMembershipSuccessActivity.class);
        click(success, R.id.CONTINUE_BTN);
        MainActivity home = open(nextStarted(), MainActivity.class);
        await("the new tier", () -> shows(home, "PRIVILEGE"));
        assertFalse(shows(home, "INSIDER"));
    }

    @Test
    public void aSavedCardPaysTheUpgradeWithoutTheForm() {
        StripeTestMode.paid = true;
        // The card is saved first through CreditCardActivity. The sheet then finds it and shows
        // its last four digits and an upgrade button instead of the card form.
        masterData();
        signIn("alice@example.com", "Alice1234");
        CreditCardActivity cards = open(CreditCardActivity.class);
        await("the card form", () -> cards.findViewById(R.id.btnAdd).isShown());
        enterCard(cards.findViewById(R.id.card_credit_card_widget), "4242424242424242", "12/30", "123");
        click(cards, R.id.btnAdd);
        await("the saved card", () -> shows(cards, "4242"));

        PayMembershipBottomSheet sheet = welcomeSheetOpened();
        await("the saved card in the sheet", () -> sheet.requireView().findViewById(R.id.btn_upgrade_membership).isShown());
        assertTrue(texts(sheet.requireView()).contains("4242"));
        ((CheckBox) sheet.requireView().findViewById(R.id.terms_checkbox)).setChecked(true);
        sheet.requireView().findViewById(R.id.btn_upgrade_membership).performClick();
        assertEquals(PayMembershipSuccessActivity.class.getName(), started(PayMembershipSuccessActivity.class).getComponent().getClassName());
    }

    @Test
    public void aRenewalFromHomeIsDeclinedWhileUnpaidAndWhenPaidRefreshesHomeInPlace() {
        MainActivity main = home("erin@example.com", "Erin1234");
        HomeFragment home = fragment(main, HomeFragment.class);
        // erin's membership has lapsed, so Home shows the renewal notice and its renew button.
        assertTrue(shows(main, "Your membership expired on 31/01/2025. Renew it to keep your points and rewards."));
        click(main, R.id.btnRenewMemberShip);
        UpgradePaymentBottomSheet declined = shown(home, "SHOW RENEW DIALOG");
        awaitCardForm(declined);
        assertTrue(texts(declined.requireView()).contains("Renew membership"));
        assertTrue(texts(declined.requireView()).contains("Pay $30 now"));
        // A declined renewal leaves Home as it was, so the same button can open a fresh sheet once
        // paid is set.
        pay(declined, "5555555555554444");
        await("the refusal", () -> shows(main, "Your card was declined."));

        StripeTestMode.paid = true;
        click(main, R.id.btnRenewMemberShip);
        UpgradePaymentBottomSheet renew = shown(home, "SHOW RENEW DIALOG");
        awaitCardForm(renew);
        pay(renew, "5555555555554444");
        // A paid renewal starts no new screen; Home hides the retain-membership layout and shows
        // the success message in place.
        await("the renewed card", () -> !main.findViewById(R.id.llyoutRetainMembership).isShown());
        assertTrue(shows(main, "Your membership has been upgraded."));
        assertFalse(shows(main, "Expires on 31/01/2025"));
    }

    @Test
    public void fromExchangeTheCoverGoesOnceTheLoadsEndThoughTheCardsAnswerBeforeTheTermsLinkAsks() throws InterruptedException {
        MainActivity main = home("alice@example.com", "Alice1234");
        click(main, R.id.layoutEr);
        ExchangeErActivity exchange = open(started(ExchangeErActivity.class), ExchangeErActivity.class);
        await("the upgrade price", () -> shows(exchange, "Upgrade now for $30"));
        exchange.findViewById(R.id.button_upgrade_now_er).performClick();
        exchange.getSupportFragmentManager().executePendingTransactions(); // the sheet starts and asks for its price and cards
        Thread.sleep(1000); // both replies wait on the main thread, so the terms-link load starts after the cards came
        UpgradePaymentBottomSheet sheet = shown(exchange, "UPGRADE BOTTOM SHEET");
        awaitCardForm(sheet);
        settle();

        // Once the loads have ended, the processing cover must be hidden and the sheet must be
        // cancelable again, even though the cards replied before the terms link was requested.
        assertFalse(sheet.requireView().findViewById(R.id.processing_indicator).isShown());
        assertTrue(sheet.isCancelable());
    }

    @Test
    public void anIncompleteCardIsRefusedBeforeAnyToken() {
        PayMembershipBottomSheet sheet = welcomeSheet();
        SignUpSuccessUpgradeActivity welcome = (SignUpSuccessUpgradeActivity) sheet.requireActivity();

        // A four-digit number is refused on the sheet itself: the invalid-card message shows and
        // no screen is started.
        pay(sheet, "4242");
        assertTrue(shows(welcome, "Invalid card information. Please check and try again."));
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }
}
