/*
 * Binds a set-password screen to SetPasswordUseCase via Mosby MVI: each SetPasswordForm the view
 * emits goes to setPassword, and every LoginState2 result is delivered to showSetPasswordResult.
 */
package sg.com.talbera.android.feature.setPassword;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.forms.SetPasswordForm;
import app.state.LoginState2;
import app.usecase.SetPasswordUseCase;

public final class SetPasswordPresenter extends MviBasePresenter<SetPasswordView, LoginState2> {
    private final SetPasswordUseCase interactor;

    public SetPasswordPresenter(SetPasswordUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        Observable setPassword = intent(SetPasswordView::passwordInput).flatMap(it -> interactor.setPassword((SetPasswordForm) it));
        // Mosby keeps the latest state and hands it to the view again when it reattaches, so a
        // result is not lost across a rotation.
        subscribeViewState(Observable.mergeArray(setPassword), SetPasswordView::showSetPasswordResult);
    }
}
