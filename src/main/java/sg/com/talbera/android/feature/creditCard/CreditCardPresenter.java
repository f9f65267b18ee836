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
    protected void e() {
        Observable fetchCardIntent = g(CreditCardView::fetchCardIntent)
                .n(ignored -> interactor.fetchCard());
        Observable addIntent = g(CreditCardView::addIntent)
                .n(form -> interactor.add(form));
        // The value from deleteIntent is dropped, so delete() gets no card identifier from the
        // view.
        Observable deleteIntent = g(CreditCardView::deleteIntent)
                .n(ignored -> interactor.delete());

        i(Observable.mergeArray(fetchCardIntent, addIntent, deleteIntent), CreditCardView::render);
    }
}
