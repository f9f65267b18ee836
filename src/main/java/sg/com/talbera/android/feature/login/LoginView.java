/*
 * Declares the nine intent streams the login screen emits for LoginPresenter to bind, and the
 * showState callback. Streams of String serve as triggers or, for checkEmail, carry an email. The
 * others carry a Boolean, a form or an Apple login request.
 */
package sg.com.talbera.android.feature.login;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import api.response.AppleLoginRequest;
import app.forms.LoginForm;
import app.forms.SocialLoginForm;
import app.state.LoginViewState;

public interface LoginView extends MvpView {
    Observable<AppleLoginRequest> appleAuthToken();

    Observable<String> getFingerprintIntent();

    Observable<Boolean> fingerprintLogin();

    Observable<String> getPreviousUserIntent();

    Observable<String> checkEmail();

    Observable<String> eraseUserData();

    Observable<String> resetShowExpireNotification();

    Observable<SocialLoginForm> socialLogin();

    Observable<LoginForm> login();

    void showState(LoginViewState authState);
}
