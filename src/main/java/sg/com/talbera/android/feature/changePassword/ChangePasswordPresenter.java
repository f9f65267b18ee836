/*
 * Turns each password form the view emits into a change-password request and renders every
 * resulting LoginState through the view's single render callback.
 */
package sg.com.talbera.android.feature.changePassword;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.LoginState;
import app.usecase.ChangePasswordInteractor;

public final class ChangePasswordPresenter extends MviBasePresenter<ChangePasswordView, LoginState> {
    private final ChangePasswordInteractor interactor;

    public ChangePasswordPresenter(ChangePasswordInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // flatMap runs requests concurrently, so a second submit neither waits for nor cancels the
        // first, and their states may interleave.
        Observable passwordIntent = intent(ChangePasswordView::updatePasswordIntent)
                .flatMap(form -> interactor.changePassword(form));
        subscribeViewState(
                Observable.mergeArray(passwordIntent),
                ChangePasswordView::render
        );
    }
}
