package sg.com.talbera.android.creditcard.ui;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.forms.CreditCardForm;
import app.state.ItemState;
import app.usecase.CreditCardUseCase2;

/**
 * Pairs each GiftCreditCardView intent with one CreditCardUseCase2 call, with ItemState as the
 * rendered type.
 */
public final class GiftCreditCardPresenter extends c<GiftCreditCardView, ItemState> {
    private final CreditCardUseCase2 interactor;

    public GiftCreditCardPresenter(CreditCardUseCase2 creditCardUseCase) {
        this.interactor = creditCardUseCase;
    }

    /**
     * The emitted string is dropped because getCard and delete take no argument, so only the
     * emission matters.
     */
    private static final f_2 fetchCard(GiftCreditCardPresenter presenter, String it) {
        return presenter.interactor.getCard();
    }

    /**
     * Passes the form from addCardIntent through unchanged.
     */
    private static final f_2 addCard(GiftCreditCardPresenter presenter, CreditCardForm it) {
        return presenter.interactor.add(it);
    }

    private static final f_2 deleteCard(GiftCreditCardPresenter presenter, String it) {
        return presenter.interactor.delete();
    }

    // Binds every view intent to its interactor call and renders the merged results.
    @Override // g.g.a.g.c
    protected void e() {
        e_2 observable = g(GiftCreditCardView::getCardIntent).n(s -> fetchCard(this, s));
        e_2 observable2 = g(GiftCreditCardView::addCardIntent).n(form -> addCard(this, form));
        e_2 observable3 = g(GiftCreditCardView::deleteCardIntent).n(s -> deleteCard(this, s));
        i(e_2.x(observable, observable2, observable3), GiftCreditCardView::render);
    }
}
