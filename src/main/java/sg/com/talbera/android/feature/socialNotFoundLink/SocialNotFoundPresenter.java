/*
 * Wires a screen that checks an email address: each string from emailInput is passed to
 * signInWithEmail, and each ActionState it yields is rendered through showEmailCheckResult.
 */
package sg.com.talbera.android.feature.socialNotFoundLink;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.ActionState;
import app.usecase.SignInPresenter;

public final class SocialNotFoundPresenter extends MviBasePresenter<SocialNotFoundView, ActionState> {
    private final SignInPresenter interactor;

    public SocialNotFoundPresenter(SignInPresenter interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // flatMap does not cancel an earlier check when a new email arrives, so checks can overlap
        // and finish in any order.
        Observable checkEmail = intent(SocialNotFoundView::emailInput).flatMap(it -> interactor.signInWithEmail((String) it));
        subscribeViewState(Observable.mergeArray(checkEmail), SocialNotFoundView::showEmailCheckResult);
    }

}
