package sg.com.talbera.android.upgrade.payment;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import app.forms.CreditCardForm;
import app.state.ScreenEvent;
import app.usecase.PaymentUpgradeUseCase;

/**
 * Pairs each UpgradePaymentView intent with one PaymentUpgradeUseCase call. The view type and
 * ScreenEvent are the two type arguments of the base class.
 */
public final class UpgradePaymentPresenter extends c<UpgradePaymentView, ScreenEvent> {
    private final PaymentUpgradeUseCase interactor;

    public UpgradePaymentPresenter(PaymentUpgradeUseCase paymentUpgradeUseCase) {
        this.interactor = paymentUpgradeUseCase;
    }

    /**
     * The emitted string is never used, so only the emission itself leads to getCard. The price
     * and URL helpers below work the same way.
     */
    private static final f_2 fetchCard(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.getCard();
    }

    private static final f_2 addCard(UpgradePaymentPresenter presenter, CreditCardForm it) {
        return presenter.interactor.addCard(it);
    }

    /**
     * Unlike the fetch helpers, this one forwards the emitted string as the upgrade argument.
     */
    private static final f_2 upgradeMembership(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.upgradeMembership(it);
    }

    private static final f_2 fetchMembershipPrice(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.getMembershipPrice();
    }

    private static final f_2 fetchUrl(UpgradePaymentPresenter presenter, String it) {
        return presenter.interactor.getUrl();
    }

    // Binds every view intent to its interactor call and renders the merged results.
    @Override // g.g.a.g.c
    protected void e() {
        e_2 observable = g(UpgradePaymentView::getCardIntent).n(s -> fetchCard(this, s));
        e_2 addCard = g(UpgradePaymentView::addCardIntent).n(form -> addCard(this, form));
        e_2 upgrade = g(UpgradePaymentView::upgradeMembershipIntent).n(s -> upgradeMembership(this, s));
        e_2 msPrice = g(UpgradePaymentView::getMembershipPriceIntent).n(s -> fetchMembershipPrice(this, s));
        e_2 url = g(UpgradePaymentView::getUrlIntent).n(s -> fetchUrl(this, s));
        i(e_2.x(addCard, observable, upgrade, msPrice, url), UpgradePaymentView::render);
    }
}
