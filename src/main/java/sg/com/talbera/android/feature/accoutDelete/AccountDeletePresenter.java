/*
 * Connects the delete-account view to the use case through Mosby MVI. bindIntents turns each
 * string emitted by deleteClicks into a deleteAccount call and sends every resulting Outcome to
 * showResult.
 */
package sg.com.talbera.android.feature.accoutDelete;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

import app.usecase.LoginUseCase2;
import app.model.Outcome;

public final class AccountDeletePresenter extends MviBasePresenter<AccountDeleteView, Outcome> {
    private final LoginUseCase2 interactor;

    public AccountDeletePresenter(LoginUseCase2 interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    /**
     * Static helper that takes the presenter explicitly so the flatMap lambda can reach the
     * interactor.
     */
    private static final ObservableSource deleteAccount(AccountDeletePresenter accountDeletePresenter, String str) {
        Intrinsics.checkNotNullParameter(accountDeletePresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return accountDeletePresenter.interactor.deleteAccount(str);
    }

    @Override // com.hannesdorfmann.mosby3.mvi.MviBasePresenter
    protected void bindIntents() {
        AccountDeletePresenter presenter = this;
        // flatMap keeps earlier requests running, so two quick emissions lead to two deleteAccount
        // calls, and each Outcome they produce reaches showResult.
        Observable deleteObservable = intent(AccountDeleteView::deleteClicks).flatMap(s -> deleteAccount(presenter, s));
        Intrinsics.checkNotNullExpressionValue(deleteObservable, "intent(AccountDeleteView\u2026actor.deleteAccount(it) }");
        subscribeViewState(deleteObservable, AccountDeleteView::showResult);
    }
}
