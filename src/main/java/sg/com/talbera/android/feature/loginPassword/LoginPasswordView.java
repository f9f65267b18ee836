/*
 * Contract for the login screen: two intent streams the presenter subscribes to, and one render
 * callback for each ToggleState.
 */
package sg.com.talbera.android.feature.loginPassword;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.LoginForm;
import app.state.ToggleState;

public interface LoginPasswordView extends MvpView {

    void render(ToggleState state);

    Observable<LoginForm> onLoginClicked();
    Observable<String> onUsernameChanged();

}
