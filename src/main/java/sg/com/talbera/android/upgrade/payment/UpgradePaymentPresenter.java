/*
 * Presenter that maps five view intent streams to payment-upgrade use-case calls and renders every
 * resulting ScreenEvent. Only the add-card and upgrade intents pass their emitted value on, as a
 * card form and as the argument to deleteUpgradeCard; the other three ignore theirs. Each emission
 * gets its own inner observable through flatMap, and the merged stream is the single view state.
 */
package sg.com.talbera.android.upgrade.payment;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.forms.CreditCardForm;
import app.state.ScreenEvent;
import app.usecase.PaymentUpgradeUseCase;

public final class UpgradePaymentPresenter extends MviBasePresenter<UpgradePaymentView, ScreenEvent> {
    private final PaymentUpgradeUseCase interactor;

    public UpgradePaymentPresenter(PaymentUpgradeUseCase paymentUpgradeUseCase) {
        this.interactor = paymentUpgradeUseCase;
    }

    private static final ObservableSource fetchCard(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.loadUpgradeCards();
    }

    private static final ObservableSource addCard(UpgradePaymentPresenter presenter, CreditCardForm it) {
        return presenter.interactor.submitUpgradePayment(it);
    }

    /**
     * The emitted string goes to deleteUpgradeCard, so each upgrade intent runs that call.
     */
    private static final ObservableSource upgradeMembership(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.deleteUpgradeCard(it);
    }

    /**
     * Ignores the string and loads the stored card.
     */
    private static final ObservableSource fetchMembershipPrice(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.loadStoredCard();
    }

    /**
     * Ignores the string and loads settings.
     */
    private static final ObservableSource fetchUrl(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.loadSettings();
    }

    // Binds every view intent to its interactor call and renders the merged results.
    @Override // MviBasePresenter
    protected void bindIntents() {
        Observable observable = intent(UpgradePaymentView::getCardIntent).flatMap(s -> fetchCard(this, s));
        Observable addCard = intent(UpgradePaymentView::addCardIntent).flatMap(form -> addCard(this, form));
        Observable upgrade = intent(UpgradePaymentView::upgradeMembershipIntent).flatMap(s -> upgradeMembership(this, s));
        Observable msPrice = intent(UpgradePaymentView::getMembershipPriceIntent).flatMap(s -> fetchMembershipPrice(this, s));
        Observable url = intent(UpgradePaymentView::getUrlIntent).flatMap(s -> fetchUrl(this, s));
        // mergeArray subscribes to all five at once and relays results as they arrive, so the
        // listed order does not fix the order of rendered events.
        subscribeViewState(Observable.mergeArray(addCard, observable, upgrade, msPrice, url), UpgradePaymentView::render);
    }
}
