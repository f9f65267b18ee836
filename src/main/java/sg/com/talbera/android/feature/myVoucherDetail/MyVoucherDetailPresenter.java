/*
 * Turns each voucher-detail intent string from the view into a use-case call and passes every save
 * state that call emits to the view's render method.
 */
package sg.com.talbera.android.feature.myVoucherDetail;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.state.SaveState;
import app.usecase.VoucherDetailUseCase;

public final class MyVoucherDetailPresenter extends MviBasePresenter<MyVoucherDetailView, SaveState> {
    
    private final VoucherDetailUseCase interactor;
    
    public MyVoucherDetailPresenter(VoucherDetailUseCase interactor) {
        super();
        this.interactor = interactor;
    }
    
    /**
     * Passes the intent's string unchanged to the use case as the voucher lookup key.
     */
    private static final ObservableSource fetchVoucherDetail(MyVoucherDetailPresenter presenter, String it) {
        return presenter.interactor.getVoucherDetail(it);
    }
    
    @Override
    protected void bindIntents() {
        MyVoucherDetailPresenter presenter = this;
        // flatMap keeps every earlier lookup subscribed, so overlapping requests run together and
        // their states reach render in the order they complete.
        Observable voucherDetailIntent =
                intent(MyVoucherDetailView::voucherIntent)
                        .flatMap(it -> fetchVoucherDetail(presenter, it));
        subscribeViewState(Observable.mergeArray(voucherDetailIntent), MyVoucherDetailView::render);
    }
}
