/*
 * Presenter that turns three view intent streams into card use-case calls and passes every result
 * to the view's render method as an ItemState. Each emission is flatMapped into its own interactor
 * observable, so overlapping requests all run and none cancels another. The three result streams
 * are merged into one view-state stream.
 */
package sg.com.talbera.android.creditcard.ui;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.forms.CreditCardForm;
import app.state.ItemState;
import app.usecase.CreditCardUseCase2;

public final class GiftCreditCardPresenter extends MviBasePresenter<GiftCreditCardView, ItemState> {
    private final CreditCardUseCase2 interactor;

    public GiftCreditCardPresenter(CreditCardUseCase2 creditCardUseCase) {
        this.interactor = creditCardUseCase;
    }

    /**
     * The emitted string is ignored; every fetch intent asks the interactor for the full card
     * list.
     */
    private static final ObservableSource fetchCard(GiftCreditCardPresenter presenter, String it) {
        return presenter.interactor.getCards();
    }

    private static final ObservableSource addCard(GiftCreditCardPresenter presenter, CreditCardForm it) {
        return presenter.interactor.addCard(it);
    }

    /**
     * The emitted string is not passed on; each delete intent calls clearCards on the interactor.
     */
    private static final ObservableSource deleteCard(GiftCreditCardPresenter presenter, String it) {
        return presenter.interactor.clearCards();
    }

    // Binds every view intent to its interactor call and renders the merged results.
    @Override // MviBasePresenter
    protected void bindIntents() {
        Observable observable = intent(GiftCreditCardView::getCardIntent).flatMap(s -> fetchCard(this, s));
        Observable observable2 = intent(GiftCreditCardView::addCardIntent).flatMap(form -> addCard(this, form));
        Observable observable3 = intent(GiftCreditCardView::deleteCardIntent).flatMap(s -> deleteCard(this, s));
        subscribeViewState(Observable.mergeArray(observable, observable2, observable3), GiftCreditCardView::render);
    }
}
