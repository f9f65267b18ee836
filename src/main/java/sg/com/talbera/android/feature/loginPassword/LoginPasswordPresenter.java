package sg.com.talbera.android.feature.loginPassword;

import g.g.a.g.c;

import i.b.e_2;

import app.usecase.LoginUseCase;
import app.state.ToggleState;

public final class LoginPasswordPresenter extends c<LoginPasswordView, ToggleState> {

    private final LoginUseCase interactor;

    public LoginPasswordPresenter(LoginUseCase interactor) {
        this.interactor = interactor;
    }

    // Wires the view's intents to the interactor and renders the merged results
    @Override
    protected void e() {

        // Every username edit calls resetUserRelatedData, and its result is rendered the same way
        // as a login result.
        e_2 reset = g(LoginPasswordView::onUsernameChanged)
            .n(it -> interactor.resetUserRelatedData());

        e_2 loggedIn = g(LoginPasswordView::onLoginClicked)
            .n(it -> interactor.login(it));

        e_2 toggles = e_2.w(
            reset,
            loggedIn
        );

        i(toggles, LoginPasswordView::render);

    }

}
