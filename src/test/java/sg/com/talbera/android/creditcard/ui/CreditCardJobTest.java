/*
 * Covers the saved-card sheet on the gift voucher purchase preview and the account's own credit
 * card screen. The preview helper signs in and walks from Home through the voucher type list. It
 * adds one voucher of the first type through the quantity dialog, checks out and returns the
 * opened preview. The first test deletes the saved card from the sheet, expects the preview to
 * fall back to its add-card layout, then enters a new card and expects a decline. The second test
 * fills only part of a card number and expects the invalid-card message.
 */
package sg.com.talbera.android.creditcard.ui;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.buyGiftVoucher.BuyGiftVoucherActivity;
import sg.com.talbera.android.feature.creditCard.CreditCardActivity;
import sg.com.talbera.android.feature.giftVoucher.GiftVoucherActivity;
import sg.com.talbera.android.feature.giftVoucher.QuantityDialogFragment;
import sg.com.talbera.android.feature.giftVoucherPurchasePreview.GiftVoucherPurchasePreviewActivity;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 32: the saved credit card sheet of the voucher preview (and the account's credit card screen). */
public class CreditCardJobTest extends MemberTest {

    private GiftVoucherPurchasePreviewActivity preview(String email, String password) {
        MainActivity main = home(email, password);
        click(main, R.id.buyGiftVoucher);
        BuyGiftVoucherActivity buy = open(nextStarted(), BuyGiftVoucherActivity.class);
        click(buy, R.id.eGiftVoucherButton);
        GiftVoucherActivity list = open(nextStarted(), GiftVoucherActivity.class);
        // The wait for three laid-out rows is needed because the next line reaches the first row
        // with getChildAt, which sees only views already laid out.
        await("the voucher types", () -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() == 3);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.layout_item_container).performClick();
        idle();
        QuantityDialogFragment quantity = shown(list, "show_qty_dialog");
        // The dialog is confirmed without changing its quantity, so the cart gets the dialog's
        // starting amount.
        quantity.requireView().findViewById(R.id.btnAddToCart).performClick();
        idle();
        click(list, R.id.tvCheckout);
        return open(nextStarted(), GiftVoucherPurchasePreviewActivity.class);
    }

    @Test
    public void theSheetShowsTheSavedCardDeletesItAndDeclinesANewOneWhileStripeIsUnpaid() {
        GiftVoucherPurchasePreviewActivity preview = preview("bob@example.com", "Bob12345");
        await("the saved card", () -> shows(preview, "Card ending with 4242"));
        click(preview, R.id.tvChangeCard);
        // The sheet is found by its fragment tag once the change-card link has shown it.
        CreditCardBottomSheet sheet = shown(preview, "CARD BOTTOM SHEET");
        await("the card in the sheet", () -> texts(sheet.requireView()).contains("Bob Lim"));
        assertTrue(texts(sheet.requireView()).contains("4242"));

        sheet.requireView().findViewById(R.id.button_widget_delete_favourite).performClick();
        // After the delete the sheet switches to its card form, which is recognised by the add
        // button becoming visible.
        await("the card form", () -> sheet.requireView().findViewById(R.id.btnAdd).isShown());
        await("the preview without a card", () -> preview.findViewById(R.id.layoutAddCard).isShown());
        // This test leaves StripeTestMode.paid untouched, and the decline awaited below is the
        // expected outcome of that unpaid mode.
        enterCard(sheet.requireView().findViewById(R.id.card_credit_card_widget), "4242424242424242", "12/30", "123");
        sheet.requireView().findViewById(R.id.btnAdd).performClick();
        await("the refusal", () -> shows(preview, "Your card was declined."));
    }

    @Test
    public void theAccountsCreditCardScreenOffersTheFormWithoutACardAndRefusesAnIncompleteOne() {
        masterData();
        signIn("alice@example.com", "Alice1234");
        CreditCardActivity cards = open(CreditCardActivity.class);
        await("the card form", () -> cards.findViewById(R.id.btnAdd).isShown());

        ((EditText) ((com.stripe.android.view.CardMultilineWidget) cards.findViewById(R.id.card_credit_card_widget)).getChildAt(0)).setText("4242");
        // Only four digits were typed into the widget's first child, which leaves the card
        // incomplete, so adding it must be refused.
        click(cards, R.id.btnAdd);
        await("the refusal", () -> shows(cards, "Invalid card information. Please check and try again."));
    }
}
