package sg.com.talbera.android.feature.setPassword;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.SetPasswordForm;
import app.state.LoginState2;

public interface SetPasswordView extends b {
    void showSetPasswordResult(LoginState2 state);

    /**
     * The presenter passes each emitted form straight to SetPasswordUseCase.setPassword.
     */
    e_2<SetPasswordForm> passwordInput();
}
