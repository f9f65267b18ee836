package sg.com.talbera.android.feature.qrLogin;

import g.g.a.h.b;

import i.b.e_2;

import app.state.SubmitState;

public interface QrLoginView extends b {

    /**
     * The presenter passes each emitted string unchanged to QrLoginUseCase.qrLogin.
     */
    e_2<String> qrLoginInput();

    void showQrLoginResult(SubmitState state);
}
