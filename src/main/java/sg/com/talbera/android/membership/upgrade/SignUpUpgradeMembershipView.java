/*
 * Declares the contract for the membership upgrade view: three intent streams feed the presenter,
 * and render receives each resulting MembershipEvent.
 */
package sg.com.talbera.android.membership.upgrade;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.CreditCardForm;
import app.state.MembershipEvent;

public interface SignUpUpgradeMembershipView extends MvpView {
    Observable<String> getCardIntent();

    void render(MembershipEvent membershipEvent);

    Observable<CreditCardForm> addCardIntent();

    Observable<String> upgradeIntent();
}
