/*
 * MVI presenter for the username-and-password login screen. Each username edit starts the
 * interactor's user-data reset, and each login click sends the submitted form to the interactor's
 * login. Both result streams are merged into one ToggleState stream that the view renders.
 */
package sg.com.talbera.android.feature.loginPassword;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.usecase.LoginUseCase;
import app.state.ToggleState;

public final class LoginPasswordPresenter extends MviBasePresenter<LoginPasswordView, ToggleState> {

    private final LoginUseCase interactor;

    public LoginPasswordPresenter(LoginUseCase interactor) {
        this.interactor = interactor;
    }

    // Wires the view's intents to the interactor and renders the merged results
    @Override
    protected void bindIntents() {

        Observable reset = intent(LoginPasswordView::onUsernameChanged)
            .flatMap(it -> interactor.resetUserRelatedData());

        // flatMap lets several login calls run at once, so their results can interleave in the
        // order they arrive.
        Observable loggedIn = intent(LoginPasswordView::onLoginClicked)
            .flatMap(it -> interactor.login(it));

        Observable toggles = Observable.merge(
            reset,
            loggedIn
        );

        subscribeViewState(toggles, LoginPasswordView::render);

    }

}
