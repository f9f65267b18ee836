/*
 * Merges three view intents into one stream of SummaryState for the gift voucher screen.
 * Voucher-code input loads the voucher list, total requests compute a total for the given list,
 * and purchase requests validate a selection. Each intent is handed to the use case, and the
 * states it emits are rendered.
 */
package sg.com.talbera.android.feature.giftVoucher;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import app.model.GiftVoucher;
import app.usecase.GiftVoucherUseCase;
import app.state.SummaryState;

public final class GiftVoucherPresenter extends MviBasePresenter<GiftVoucherView, SummaryState> {

    private final GiftVoucherUseCase interactor;

    public GiftVoucherPresenter(GiftVoucherUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    private ObservableSource loadVouchers(String query) {
        return interactor.getVouchers();
    }

    private ObservableSource calculateTotal(List<GiftVoucher> vouchers) {
        return interactor.calculateTotal(vouchers);
    }

    private ObservableSource checkPurchase(List<GiftVoucher> vouchers) {
        return interactor.validateSelection(vouchers);
    }

    @Override
    protected void bindIntents() {
        Observable intent = intent(GiftVoucherView::voucherCodeInput).flatMap(this::loadVouchers);
        Observable totalIntent = intent(GiftVoucherView::totalRequests).flatMap(this::calculateTotal);
        Observable purchaseIntent = intent(GiftVoucherView::purchaseRequests).flatMap(this::checkPurchase);
        // mergeArray interleaves the three streams, so the view sees states in the order requests
        // finish rather than grouped by intent.
        Observable result = Observable.mergeArray(intent, totalIntent, purchaseIntent);

        subscribeViewState(result, GiftVoucherView::render);
    }
}
