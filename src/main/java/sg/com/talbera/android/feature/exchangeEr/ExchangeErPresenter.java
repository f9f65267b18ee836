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
    protected void e() {
        // Only this intent and convertPoints pass the view's value to the interactor; the other
        // two drop it.
        Observable getMemberCards = g(ExchangeErView::fetchMemberCardInfoIntent)
                .n(memberCard -> interactor.fetchMemberCardInfo(memberCard));
        Observable convertPoints = g(ExchangeErView::convertPointsIntent)
                .n(form -> interactor.convertPoints(form));
        // Selected card and membership price take no input from the view.
        Observable getSelectedMemberCard = g(ExchangeErView::getSelectedMemberCardIntent)
                .n(ignored -> interactor.getSelectedMemberCard());
        Observable getMemberPrice = g(ExchangeErView::getMembershipPriceIntent)
                .n(ignored -> interactor.getMembershipPrice());

        i(
                Observable.mergeArray(
                        getMemberCards,
                        convertPoints,
                        getSelectedMemberCard,
                        getMemberPrice
                ), ExchangeErView::render
        );
    }
}
