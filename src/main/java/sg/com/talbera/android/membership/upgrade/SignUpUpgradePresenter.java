/*
 * Connects the upgrade view's three intent streams to the card upgrade use case and shows the
 * combined results. Each intent is flatMapped onto one use-case call. The three result streams are
 * merged, and the base presenter hands the MembershipEvents they emit to the view's render method.
 */
package sg.com.talbera.android.membership.upgrade;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import app.forms.CreditCardForm;
import app.state.MembershipEvent;
import app.usecase.CardUpgradeUseCase;

public final class SignUpUpgradePresenter extends MviBasePresenter<SignUpUpgradeMembershipView, MembershipEvent> {
    private final CardUpgradeUseCase interactor;

    public SignUpUpgradePresenter(CardUpgradeUseCase interactor) {
        this.interactor = interactor;
    }

    private static final ObservableSource onAddCardIntent(SignUpUpgradePresenter presenter, CreditCardForm it) {
        return presenter.interactor.upgradeWithCard(it);
    }

    /**
     * The string payload is ignored, so every getCard emission triggers a fresh fetchCards call.
     */
    private static final ObservableSource onGetCardIntent(SignUpUpgradePresenter presenter, String it) {
        return presenter.interactor.fetchCards();
    }

    private static final ObservableSource onUpgradeMembershipIntent(SignUpUpgradePresenter presenter, String it) {
        return presenter.interactor.upgradeMembership(it);
    }

    @Override
    protected void bindIntents() {
        // flatMap keeps earlier calls running when a new intent arrives, so results of overlapping
        // requests interleave instead of cancelling each other.
        Observable getCard = intent(SignUpUpgradeMembershipView::getCardIntent).flatMap(it -> onGetCardIntent(this, it));
        Observable addCard = intent(SignUpUpgradeMembershipView::addCardIntent).flatMap(it -> onAddCardIntent(this, it));
        Observable upgradeMembership = intent(SignUpUpgradeMembershipView::upgradeIntent).flatMap(it -> onUpgradeMembershipIntent(this, it));
        subscribeViewState(Observable.mergeArray(addCard, getCard, upgradeMembership), SignUpUpgradeMembershipView::render);
    }
}
