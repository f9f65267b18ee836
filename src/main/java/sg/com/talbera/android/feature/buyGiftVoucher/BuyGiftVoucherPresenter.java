/*
 * Wires the view's expiry-check trigger to the interactor and renders every resulting state. Each
 * value emitted by `expiryCheckIntent` starts a fresh `checkCardExpiry` stream.
 */
package sg.com.talbera.android.feature.buyGiftVoucher;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

public final class BuyGiftVoucherPresenter extends MviBasePresenter<BuyGiftVoucherView, BuyGiftVoucherViewState> {

    private final BuyGiftVoucherInteractor interactor;

    public BuyGiftVoucherPresenter(BuyGiftVoucherInteractor interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    /**
     * Only one intent exists. The single-element merge keeps the same binding shape used by the
     * other presenters.
     */
    @Override
    protected void bindIntents() {

        final Observable checkCardExpiry = intent(BuyGiftVoucherView::expiryCheckIntent)
                .flatMap((it) -> checkCardExpiry(this, it));

        subscribeViewState(Observable.mergeArray(checkCardExpiry), BuyGiftVoucherView::render);
    }

    /**
     * The trigger string is ignored apart from the null check, so every emission causes one new
     * expiry check.
     */
    private static ObservableSource checkCardExpiry(BuyGiftVoucherPresenter presenter, String it) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        return presenter.interactor.checkCardExpiry();
    }
}
