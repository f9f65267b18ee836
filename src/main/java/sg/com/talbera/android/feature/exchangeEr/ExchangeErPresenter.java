/*
 * Connects four view intents to the member-card use case: looking up a card, converting points
 * with a form, and two loads that ignore their payload. All four result streams merge into one
 * PaymentState stream rendered by the view.
 */
package sg.com.talbera.android.feature.exchangeEr;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.PaymentState;
import app.usecase.MemberCardUseCase;

public final class ExchangeErPresenter extends MviBasePresenter<ExchangeErView, PaymentState> {
    private final MemberCardUseCase interactor;

    public ExchangeErPresenter(MemberCardUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // The MemberCard the view emits is passed straight to the use case, unlike the string
        // intents below.
        Observable getMemberCards = intent(ExchangeErView::fetchMemberCardInfoIntent)
                .flatMap(memberCard -> interactor.fetchMemberCard(memberCard));
        Observable convertPoints = intent(ExchangeErView::convertPointsIntent)
                .flatMap(form -> interactor.updateUserAndFetch(form));
        // Both string intents here discard their value, so every emission simply repeats the load.
        Observable getSelectedMemberCard = intent(ExchangeErView::getSelectedMemberCardIntent)
                .flatMap(ignored -> interactor.loadStoredUserId());
        Observable getMemberPrice = intent(ExchangeErView::getMembershipPriceIntent)
                .flatMap(ignored -> interactor.loadStoredUser());

        subscribeViewState(
                Observable.mergeArray(
                        getMemberCards,
                        convertPoints,
                        getSelectedMemberCard,
                        getMemberPrice
                ), ExchangeErView::render
        );
    }
}
