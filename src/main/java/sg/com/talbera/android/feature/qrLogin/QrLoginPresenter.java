/*
 * Connects a QR login screen to its use case with Mosby MVI: each string the view emits is passed
 * to loginWithQr, and every SubmitState that comes back is rendered through showQrLoginResult.
 */
package sg.com.talbera.android.feature.qrLogin;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.SubmitState;
import app.usecase.QrLoginUseCase;

public final class QrLoginPresenter extends MviBasePresenter<QrLoginView, SubmitState> {
    private final QrLoginUseCase interactor;

    public QrLoginPresenter(QrLoginUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // flatMap lets several login calls run at once, with results arriving in completion order.
        Observable qrLogin = intent(QrLoginView::qrLoginInput).flatMap(it -> interactor.loginWithQr((String) it));
        subscribeViewState(Observable.mergeArray(qrLogin), QrLoginView::showQrLoginResult);
    }
}
