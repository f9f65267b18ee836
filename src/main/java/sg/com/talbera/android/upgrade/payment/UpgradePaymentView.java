package sg.com.talbera.android.upgrade.payment;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.CreditCardForm;
import app.state.ScreenEvent;

public interface UpgradePaymentView extends b {
    e_2<String> getCardIntent();

    e_2<String> getUrlIntent();

    e_2<String> getMembershipPriceIntent();

    e_2<CreditCardForm> addCardIntent();

    /**
     * Its value is forwarded to upgradeMembership, while the values of the other String intents
     * are ignored.
     */
    e_2<String> upgradeMembershipIntent();

    void render(ScreenEvent screenEvent);
}
