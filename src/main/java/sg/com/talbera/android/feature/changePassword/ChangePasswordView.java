package sg.com.talbera.android.feature.changePassword;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.ChangePasswordForm;
import app.state.LoginState;

/**
 * render takes LoginState, the state type ChangePasswordPresenter declares.
 */
public interface ChangePasswordView extends b {
    e_2<ChangePasswordForm> updatePasswordIntent();

    void render(LoginState loginState);
}
