/*
 * Turns each email the view emits into a password-reset request through the use case. Each
 * CardResult that comes back is fed to the view's render method through Mosby's MVI intent and
 * view-state binding.
 */
package sg.com.talbera.android.feature.forgotPassword;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.usecase.ForgotPasswordUseCase;
import app.state.CardResult;

public final class ForgotPasswordPresenter extends MviBasePresenter<ForgotPasswordView, CardResult> {

    private final ForgotPasswordUseCase interactor;

    public ForgotPasswordPresenter(ForgotPasswordUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    private ObservableSource requestReset(String email) {
        return interactor.requestPasswordReset(email);
    }

    @Override
    protected void bindIntents() {
        // flatMap starts one reset request per emitted email and does not cancel earlier ones, so
        // results of overlapping requests may arrive in any order.
        Observable forgotPasswordIntent = intent(ForgotPasswordView::emailChanges)
                .flatMap(this::requestReset);
        Observable result = Observable.mergeArray(forgotPasswordIntent);

        subscribeViewState(result, ForgotPasswordView::render);
    }
}
