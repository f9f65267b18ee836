/*
 * The contract the forgot-password presenter binds to: emails flow in, and CardResult values are
 * rendered out.
 */
package sg.com.talbera.android.feature.forgotPassword;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.CardResult;

public interface ForgotPasswordView extends MvpView {
    Observable<String> emailChanges();

    void render(CardResult result);
}
