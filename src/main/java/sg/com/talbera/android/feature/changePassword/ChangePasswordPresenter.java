package sg.com.talbera.android.feature.changePassword;

import g.g.a.g.c;

import i.b.e_2;

import app.state.LoginState;
import app.usecase.ChangePasswordInteractor;

/**
 * The form from the view goes unchanged to updatePassword, and the result is rendered as a
 * LoginState.
 */
public final class ChangePasswordPresenter extends c<ChangePasswordView, LoginState> {
    private final ChangePasswordInteractor interactor;

    public ChangePasswordPresenter(ChangePasswordInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The view's ChangePasswordForm is passed as is; any checks on it happen inside the
        // interactor.
        e_2 passwordIntent = g(ChangePasswordView::updatePasswordIntent)
                .n(form -> interactor.updatePassword(form));
        i(
                e_2.x(passwordIntent),
                ChangePasswordView::render
        );
    }
}
