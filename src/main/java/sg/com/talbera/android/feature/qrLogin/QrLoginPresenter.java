package sg.com.talbera.android.feature.qrLogin;

import g.g.a.g.c;

import i.b.e_2;

import app.state.SubmitState;
import app.usecase.QrLoginUseCase;

public final class QrLoginPresenter extends c<QrLoginView, SubmitState> {
    private final QrLoginUseCase interactor;

    public QrLoginPresenter(QrLoginUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The cast assumes qrLoginInput emits String. Change both together if the view's element
        // type changes.
        e_2 qrLogin = g(QrLoginView::qrLoginInput).n(it -> interactor.qrLogin((String) it));
        i(e_2.x(qrLogin), QrLoginView::showQrLoginResult);
    }
}
