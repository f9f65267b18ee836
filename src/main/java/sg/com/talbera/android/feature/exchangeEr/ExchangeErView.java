package sg.com.talbera.android.feature.exchangeEr;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.ConvertForm;
import app.model.MemberCard;
import app.state.PaymentState;

/**
 * The String intents carry no data the presenter reads; render takes PaymentState.
 */
public interface ExchangeErView extends b {
    e_2<MemberCard> fetchMemberCardInfoIntent();

    e_2<ConvertForm> convertPointsIntent();

    e_2<String> getSelectedMemberCardIntent();

    e_2<String> getMembershipPriceIntent();

    void render(PaymentState state);
}
