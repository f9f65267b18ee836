/*
 * Contract for the upgrade payment screen: four string intent streams and one card-form stream
 * feed the presenter, and render receives each resulting ScreenEvent.
 */
package sg.com.talbera.android.upgrade.payment;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.CreditCardForm;
import app.state.ScreenEvent;

public interface UpgradePaymentView extends MvpView {
    Observable<String> getCardIntent();

    Observable<String> getUrlIntent();

    Observable<String> getMembershipPriceIntent();

    Observable<CreditCardForm> addCardIntent();

    Observable<String> upgradeMembershipIntent();

    void render(ScreenEvent screenEvent);
}
