package sg.com.talbera.android.feature.login;

import g.g.a.h.b;

import i.b.e_2;

import api.response.AppleLoginRequest;
import app.forms.LoginForm;
import app.forms.SocialLoginForm;
import app.state.AuthState;

/**
 * Intents the login screen emits. The presenter answers each with an AuthState passed to
 * showState.
 */
public interface LoginView extends b {
    e_2<AppleLoginRequest> appleAuthToken();

    e_2<String> getFingerprintIntent();

    e_2<Boolean> fingerprintLogin();

    e_2<String> getPreviousUserIntent();

    e_2<String> checkEmail();

    e_2<String> eraseUserData();

    e_2<String> resetShowExpireNotification();

    e_2<SocialLoginForm> socialLogin();

    e_2<LoginForm> login();

    void showState(AuthState authState);
}
