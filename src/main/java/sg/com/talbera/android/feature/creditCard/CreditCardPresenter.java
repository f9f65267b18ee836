package sg.com.talbera.android.feature.creditCard;

import g.g.a.g.c;

import i.b.e_2;

import app.state.Outcome;
import app.usecase.CreditCardUseCase;

public final class CreditCardPresenter extends c<CreditCardView, Outcome> {
    private final CreditCardUseCase interactor;

    public CreditCardPresenter(CreditCardUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        e_2 fetchCardIntent = g(CreditCardView::fetchCardIntent)
                .n(ignored -> interactor.fetchCard());
        e_2 addIntent = g(CreditCardView::addIntent)
                .n(form -> interactor.add(form));
        // The value from deleteIntent is dropped, so delete() gets no card identifier from the
        // view.
        e_2 deleteIntent = g(CreditCardView::deleteIntent)
                .n(ignored -> interactor.delete());

        i(e_2.x(fetchCardIntent, addIntent, deleteIntent), CreditCardView::render);
    }
}
