/*
 * Links the gift-voucher purchase preview screen to its interactor through Mosby's MVI presenter.
 * bindIntents maps each of the view's four intent streams to one interactor call with flatMap and
 * merges the resulting streams. It then hands every emitted DiscountState to the view's
 * showPreview. The purchase and preview intents carry a String and voucher-list pair that is
 * passed on. The terms-URL and selected-card intents only trigger a load, and their String is
 * dropped.
 */
package sg.com.talbera.android.feature.giftVoucherPurchasePreview;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.state.DiscountState;
import app.usecase.GiftVoucherPresenter;

public final class GiftVoucherPreviewPresenter extends MviBasePresenter<GiftVoucherPurchasePreviewView, DiscountState> {
    /**
     * The single interactor behind all four intents.
     */
    private final GiftVoucherPresenter interactor;

    public GiftVoucherPreviewPresenter(GiftVoucherPresenter giftVoucherPresenter) {
        Intrinsics.checkNotNullParameter(giftVoucherPresenter, "interactor");
        this.interactor = giftVoucherPresenter;
    }

    /**
     * Purchase (a card chosen) goes to loadGiftVoucherDiscount and preview (the order confirmed)
     * to applyGiftVoucher. Both pass the pair's String first and the voucher list second.
     */
    private static final ObservableSource onPurchaseIntent(GiftVoucherPreviewPresenter giftVoucherPreviewPresenter, Pair pair) {
        Intrinsics.checkNotNullParameter(giftVoucherPreviewPresenter, "this$0");
        Intrinsics.checkNotNullParameter(pair, "it");
        return giftVoucherPreviewPresenter.interactor.loadGiftVoucherDiscount((String) pair.getFirst(), (List) pair.getSecond());
    }

    private static final ObservableSource onPreviewIntent(GiftVoucherPreviewPresenter giftVoucherPreviewPresenter, Pair pair) {
        Intrinsics.checkNotNullParameter(giftVoucherPreviewPresenter, "this$0");
        Intrinsics.checkNotNullParameter(pair, "it");
        return giftVoucherPreviewPresenter.interactor.applyGiftVoucher((String) pair.getFirst(), (List) pair.getSecond());
    }

    /**
     * The emitted String is ignored, and each emission reloads the settings.
     */
    private static final ObservableSource onTermsConditionsUrlIntent(GiftVoucherPreviewPresenter giftVoucherPreviewPresenter, String str) {
        Intrinsics.checkNotNullParameter(giftVoucherPreviewPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return giftVoucherPreviewPresenter.interactor.loadSettings();
    }

    /**
     * The emitted String is ignored, and each emission reloads the stored card.
     */
    private static final ObservableSource onSelectedMemberCardIntent(GiftVoucherPreviewPresenter giftVoucherPreviewPresenter, String str) {
        Intrinsics.checkNotNullParameter(giftVoucherPreviewPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return giftVoucherPreviewPresenter.interactor.loadStoredCard();
    }

    @Override
    protected void bindIntents() {
        // flatMap subscribes to each interactor stream as its intent arrives and does not cancel
        // earlier ones. If two purchases are requested quickly, their states can interleave in
        // arrival order.
        Observable purchase = intent(GiftVoucherPurchasePreviewView::purchaseIntent).flatMap(it -> onPurchaseIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(purchase, "intent(GiftVoucherPurcha\u2026nt(it.first, it.second) }");
        Observable preview = intent(GiftVoucherPurchasePreviewView::previewIntent).flatMap(it -> onPreviewIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(preview, "intent(GiftVoucherPurcha\u2026er(it.first, it.second) }");
        Observable termsConditionsUrl = intent(GiftVoucherPurchasePreviewView::getTermsConditionsUrl).flatMap(it -> onTermsConditionsUrlIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(termsConditionsUrl, "intent(GiftVoucherPurcha\u2026getTermsConditionsUrl() }");
        Observable selectedMemberCard = intent(GiftVoucherPurchasePreviewView::getSelectedMemberCard).flatMap(it -> onSelectedMemberCardIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(selectedMemberCard, "intent(GiftVoucherPurcha\u2026getSelectedMemberCard() }");
        // Any state from any of the four streams reaches showPreview. Under RxJava rules, an error
        // from any merged stream ends the merged stream, so no later intent yields a state. Mosby
        // keeps the latest state and delivers it again when a view reattaches.
        subscribeViewState(Observable.mergeArray(purchase, preview, termsConditionsUrl, selectedMemberCard), GiftVoucherPurchasePreviewView::showPreview);
    }
}
