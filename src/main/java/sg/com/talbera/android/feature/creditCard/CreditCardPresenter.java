/*
 * Maps three view intents (fetch, add and delete) to use-case calls and merges the resulting
 * Outcome streams into the view's render callback.
 */
package sg.com.talbera.android.feature.creditCard;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.Outcome;
import app.usecase.CreditCardUseCase;

public final class CreditCardPresenter extends MviBasePresenter<CreditCardView, Outcome> {
    private final CreditCardUseCase interactor;

    public CreditCardPresenter(CreditCardUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // The emitted string is ignored; each emission starts a new load whatever its value.
        Observable fetchCardIntent = intent(CreditCardView::fetchCardIntent)
                .flatMap(ignored -> interactor.loadCreditCards());
        Observable addIntent = intent(CreditCardView::addIntent)
                .flatMap(form -> interactor.addCreditCard(form));
        // The delete intent's string is dropped as well, so the call here receives nothing from
        // what the view emitted.
        Observable deleteIntent = intent(CreditCardView::deleteIntent)
                .flatMap(ignored -> interactor.loadPaymentMethods());

        subscribeViewState(Observable.mergeArray(fetchCardIntent, addIntent, deleteIntent), CreditCardView::render);
    }
}
