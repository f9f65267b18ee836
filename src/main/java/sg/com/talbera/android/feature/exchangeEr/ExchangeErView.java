/*
 * View contract for the exchange screen: it supplies a member card to look up, conversion forms
 * and two load triggers, and renders each PaymentState.
 */
package sg.com.talbera.android.feature.exchangeEr;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.ConvertForm;
import app.model.MemberCard;
import app.state.PaymentState;

public interface ExchangeErView extends MvpView {
    Observable<MemberCard> fetchMemberCardInfoIntent();

    Observable<ConvertForm> convertPointsIntent();

    Observable<String> getSelectedMemberCardIntent();

    Observable<String> getMembershipPriceIntent();

    void render(PaymentState state);
}
