package sg.com.talbera.android.feature.giftVoucherPurchasePreview;

import g.g.a.h.b;

import i.b.e_2;

import java.util.List;

import kotlin.Pair;

import app.model.GiftVoucher;
import app.state.DiscountState;

/**
 * Intents the preview screen emits, and showPreview, which renders each DiscountState.
 */
public interface GiftVoucherPurchasePreviewView extends b {
    e_2<String> getSelectedMemberCard();

    e_2<String> getTermsConditionsUrl();

    e_2<Pair<String, List<GiftVoucher>>> previewIntent();

    e_2<Pair<String, List<GiftVoucher>>> purchaseIntent();

    void showPreview(DiscountState discountState);
}
