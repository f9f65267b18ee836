/*
 * Walks the e-gift voucher purchase from Home through the buy screen, the voucher type list and
 * its quantity dialog, the purchase preview with its discount, terms and saved card, the payment
 * confirmation and the wallet. Helpers chain these steps, each opening the activity the previous
 * one started, so a test can begin at any stage. StripeTestMode.paid decides whether a payment
 * goes through and is reset after every test. Other tests cover a member whose card cannot buy,
 * the checkout limits, the dialog across recreation, and a member who pays full price and has no
 * card.
 */
package sg.com.talbera.android.feature.buyGiftVoucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.StripeTestMode;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.giftVoucher.GiftVoucherActivity;
import sg.com.talbera.android.feature.giftVoucher.QuantityDialogFragment;
import sg.com.talbera.android.feature.giftVoucherPurchasePreview.GiftVoucherPurchasePreviewActivity;
import sg.com.talbera.android.feature.giftVoucherPurchaseSuccess.GiftVoucherPurchaseSuccessActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.myWallet.MyWalletActivity;

/** Job 31: buying e-gift vouchers from Home: types and quantities, the preview, the purchase, the wallet. */
public class BuyGiftVoucherJobTest extends MemberTest {

    @After
    public void unpaid() {
        // The flag is static, so without this reset a paid test would make later tests' payments
        // succeed.
        StripeTestMode.paid = false;
    }

    private BuyGiftVoucherActivity buy(String email, String password) {
        MainActivity main = home(email, password);
        click(main, R.id.buyGiftVoucher);
        return open(started(BuyGiftVoucherActivity.class), BuyGiftVoucherActivity.class);
    }

    private ActivityController<GiftVoucherActivity> voucherTypesScreen(BuyGiftVoucherActivity buy) {
        click(buy, R.id.eGiftVoucherButton);
        // The activity is built through a controller and not open, so
        // theQuantityDialogOutlivesTurningThePhone can recreate it.
        ActivityController<GiftVoucherActivity> screen = opened(Robolectric.buildActivity(GiftVoucherActivity.class, nextStarted()).setup());
        // Three laid-out rows are awaited because tapRow reaches rows with getChildAt, which sees
        // only views already laid out.
        await("the voucher types", () -> ((RecyclerView) screen.get().findViewById(R.id.recyclerView)).getChildCount() == 3);
        return screen;
    }

    private GiftVoucherActivity voucherTypes(BuyGiftVoucherActivity buy) {
        return voucherTypesScreen(buy).get();
    }

    /** The quantity dialog that tapping a row of the list opens. */
    private QuantityDialogFragment tapRow(GiftVoucherActivity list, int row) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // row is a child index among laid-out views, so it matches the adapter position only while
        // the list is unscrolled.
        rows.getChildAt(row).findViewById(R.id.layout_item_container).performClick();
        idle();
        return shown(list, "show_qty_dialog");
    }

    private void choose(GiftVoucherActivity list, int row, String quantity) {
        QuantityDialogFragment dialog = tapRow(list, row);
        ((EditText) dialog.requireView().findViewById(R.id.etQty)).setText(quantity);
        // The quantity text is replaced before adding to the cart, so the cart gets that amount
        // and not the dialog's default.
        dialog.requireView().findViewById(R.id.btnAddToCart).performClick();
        idle();
    }

    /** The preview that checking out this many vouchers of a row's type opens. */
    private GiftVoucherPurchasePreviewActivity checkout(GiftVoucherActivity list, int row, String quantity) {
        choose(list, row, quantity);
        click(list, R.id.tvCheckout);
        return open(nextStarted(), GiftVoucherPurchasePreviewActivity.class);
    }

    @Test
    public void aMemberBuysVouchersWithTheDiscountAndFindsThemInTheWallet() {
        StripeTestMode.paid = true;
        BuyGiftVoucherActivity buy = buy("bob@example.com", "Bob12345");
        assertTrue(buy.findViewById(R.id.eGiftVoucherButton).isEnabled());
        GiftVoucherActivity list = voucherTypes(buy);
        choose(list, 1, "2");
        // Two vouchers of the second type come to $100.00, which is $50.00 each.
        assertTrue(shows(list, "$100.00"));
        click(list, R.id.tvCheckout);

        GiftVoucherPurchasePreviewActivity preview = open(nextStarted(), GiftVoucherPurchasePreviewActivity.class);
        // The preview takes the $100.00 down to $90.00, a discount of ten percent, and also shows
        // the pre-discount price.
        await("the discounted price", () -> shows(preview, "$90.00"));
        assertTrue(shows(preview, "Before discount: $100.00"));
        assertTrue(shows(preview, "Card ending with 4242"));
        TextView terms = preview.findViewById(R.id.tvAcknowledgement);
        assertEquals("I agree to the Terms and Conditions of e-gift vouchers.", terms.getText().toString());
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        // Tapping the first clickable span in the acknowledgement text must start a view of the
        // terms page.
        assertEquals("https://www.store.example/egv-terms", nextStarted().getDataString());
        ((CheckBox) preview.findViewById(R.id.cbTermsAndConditions)).setChecked(true);
        click(preview, R.id.btnPay);
        // The pay button only opens a confirmation dialog; its Confirm button makes the purchase.
        clickText(dialog().getWindow().getDecorView(), "Confirm");

        GiftVoucherPurchaseSuccessActivity success = open(nextStarted(), GiftVoucherPurchaseSuccessActivity.class);
        // After a successful purchase the preview, the list and the buy screen are all finishing,
        // so going back does not return to them.
        assertTrue(preview.isFinishing());
        assertTrue(list.isFinishing());
        assertTrue(buy.isFinishing());
        click(success, R.id.walletButton);
        MyWalletActivity wallet = open(nextStarted(), MyWalletActivity.class);
        // The unpaid test below expects Home to keep $100 and not reach $200, so $200.00 here is
        // that $100 plus the $100.00 just bought.
        await("the vouchers bought", () -> shows(wallet, "$200.00"));
    }

    @Test
    public void whileBillingIsUnpaidTheSavedCardIsDeclinedAndNothingIsBought() {
        GiftVoucherPurchasePreviewActivity preview = checkout(voucherTypes(buy("bob@example.com", "Bob12345")), 1, "2");
        await("the saved card", () -> shows(preview, "Card ending with 4242"));
        ((CheckBox) preview.findViewById(R.id.cbTermsAndConditions)).setChecked(true);
        click(preview, R.id.btnPay);
        clickText(dialog().getWindow().getDecorView(), "Confirm");

        await("the refusal", () -> shows(preview, "Your card was declined."));
        MainActivity home = open(MainActivity.class);
        // The declined payment leaves the member's existing voucher total as it was.
        await("the e-gift vouchers on Home", () -> shows(home, "$100"));
        assertFalse(shows(home, "$200"));
    }

    @Test
    public void theQuantityDialogOutlivesTurningThePhone() {
        ActivityController<GiftVoucherActivity> screen = voucherTypesScreen(buy("bob@example.com", "Bob12345"));
        tapRow(screen.get(), 1);

        // recreate destroys and rebuilds the activity, as turning the phone does, and the dialog
        // must come back under its tag with its default quantity of one.
        screen.recreate();
        idle();
        QuantityDialogFragment dialog = shown(screen.get(), "show_qty_dialog");
        assertEquals("1", ((EditText) dialog.requireView().findViewById(R.id.etQty)).getText().toString());
    }

    @Test
    public void anExpiredCardCannotBuy() {
        BuyGiftVoucherActivity buy = buy("erin@example.com", "Erin1234");

        // For this member the e-gift voucher button is disabled, so no purchase can start.
        assertFalse(buy.findViewById(R.id.eGiftVoucherButton).isEnabled());
    }

    @Test
    public void aCheckoutNeedsOneToAHundredVouchers() {
        GiftVoucherActivity list = voucherTypes(buy("bob@example.com", "Bob12345"));

        click(list, R.id.tvCheckout);
        // Checking out with nothing chosen shows a dialog instead of starting the preview.
        assertTrue(dialogTexts().contains("No voucher selected"));
        choose(list, 0, "60");
        choose(list, 2, "41");
        // 60 + 41 = 101 vouchers is one over the limit of 100, so this checkout is refused.
        click(list, R.id.tvCheckout);
        assertTrue(dialogTexts().contains("Maximum 100 E-Gift Vouchers per purchase"));
        // Neither refused checkout may start an activity.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anInsiderPaysTheFullPriceAndMustAddACardFirst() {
        GiftVoucherPurchasePreviewActivity preview = checkout(voucherTypes(buy("alice@example.com", "Alice1234")), 0, "1");
        // One voucher of the first type at full price comes to $10.00.
        await("the price", () -> "$10.00".equals(((TextView) preview.findViewById(R.id.tvTotalPrice)).getText().toString()));

        assertTrue(preview.findViewById(R.id.layoutAddCard).isShown());
        // No pre-discount line is shown, because this member gets no discount.
        assertFalse(preview.findViewById(R.id.tvBeforeDiscountPrice).isShown());
        ((CheckBox) preview.findViewById(R.id.cbTermsAndConditions)).setChecked(true);
        click(preview, R.id.btnPay);
        // Paying without a saved card asks for a payment method instead of charging.
        await("the request for a card", () -> shows(preview, "Please add payment method"));
    }
}
