/*
 * Declares the intent streams that the purchase preview screen emits for its presenter to bind.
 * showPreview is the one callback through which the screen receives each resulting DiscountState.
 */
package sg.com.talbera.android.feature.giftVoucherPurchasePreview;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

import app.model.GiftVoucher;
import app.state.DiscountState;

public interface GiftVoucherPurchasePreviewView extends MvpView {
    Observable<String> getSelectedMemberCard();

    Observable<String> getTermsConditionsUrl();

    Observable<Pair<String, List<GiftVoucher>>> previewIntent();

    Observable<Pair<String, List<GiftVoucher>>> purchaseIntent();

    void showPreview(DiscountState discountState);
}
