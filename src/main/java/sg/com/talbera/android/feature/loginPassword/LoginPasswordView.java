package sg.com.talbera.android.feature.loginPassword;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.LoginForm;
import app.state.ToggleState;

public interface LoginPasswordView extends b {

    void render(ToggleState state);

    /**
     * Emits the form to submit; the presenter passes it to login.
     */
    e_2<LoginForm> onLoginClicked();
    e_2<String> onUsernameChanged();

}
