/*
 * Loads the wallet's voucher cards. Each string from the view's wallet intent goes to the card use
 * case, and every state that call emits is rendered by the view.
 */
package sg.com.talbera.android.feature.myWallet;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.state.WalletState;
import app.usecase.VoucherCardUseCase;

public final class MyWalletPresenter extends MviBasePresenter<MyWalletView, WalletState> {
    
    private final VoucherCardUseCase interactor;
    
    public MyWalletPresenter(VoucherCardUseCase interactor) {
        super();
        this.interactor = interactor;
    }
    
    /**
     * Uses the intent string unchanged as the card query argument.
     */
    private static final ObservableSource fetchList(MyWalletPresenter presenter, String it) {
        return presenter.interactor.getVoucherCard(it);
    }
    
    @Override
    protected void bindIntents() {
        MyWalletPresenter presenter = this;
        // flatMap keeps earlier requests subscribed, so repeated intents can deliver states from
        // more than one call.
        Observable walletIntent =
                intent(MyWalletView::walletIntent).flatMap(it -> fetchList(presenter, it));
        subscribeViewState(Observable.mergeArray(walletIntent), MyWalletView::render);
    }
}
