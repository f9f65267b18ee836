package sg.com.talbera.android.feature.exchangeEr;

import g.g.a.g.c;

import i.b.e_2;

import app.state.PaymentState;
import app.usecase.MemberCardUseCase;

public final class ExchangeErPresenter extends c<ExchangeErView, PaymentState> {
    private final MemberCardUseCase interactor;

    public ExchangeErPresenter(MemberCardUseCase interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // Only this intent and convertPoints pass the view's value to the interactor; the other
        // two drop it.
        e_2 getMemberCards = g(ExchangeErView::fetchMemberCardInfoIntent)
                .n(memberCard -> interactor.fetchMemberCardInfo(memberCard));
        e_2 convertPoints = g(ExchangeErView::convertPointsIntent)
                .n(form -> interactor.convertPoints(form));
        // Selected card and membership price take no input from the view.
        e_2 getSelectedMemberCard = g(ExchangeErView::getSelectedMemberCardIntent)
                .n(ignored -> interactor.getSelectedMemberCard());
        e_2 getMemberPrice = g(ExchangeErView::getMembershipPriceIntent)
                .n(ignored -> interactor.getMembershipPrice());

        i(
                e_2.x(
                        getMemberCards,
                        convertPoints,
                        getSelectedMemberCard,
                        getMemberPrice
                ), ExchangeErView::render
        );
    }
}
