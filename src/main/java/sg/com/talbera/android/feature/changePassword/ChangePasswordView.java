/*
 * Contract the presenter binds to: the view emits filled-in password forms and receives each
 * resulting LoginState in render.
 */
package sg.com.talbera.android.feature.changePassword;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.ChangePasswordForm;
import app.state.LoginState;

public interface ChangePasswordView extends MvpView {
    Observable<ChangePasswordForm> updatePasswordIntent();

    void render(LoginState loginState);
}
