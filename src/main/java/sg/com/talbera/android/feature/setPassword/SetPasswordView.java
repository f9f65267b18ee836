/*
 * Contract for the set-password screen: it supplies submitted forms as a stream and renders each
 * LoginState2 the presenter produces.
 */
package sg.com.talbera.android.feature.setPassword;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.SetPasswordForm;
import app.state.LoginState2;

public interface SetPasswordView extends MvpView {
    void showSetPasswordResult(LoginState2 state);

    Observable<SetPasswordForm> passwordInput();
}
