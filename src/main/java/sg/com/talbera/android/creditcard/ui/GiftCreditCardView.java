/*
 * Contract the presenter binds to: two string intent streams and one card-form stream go in, and
 * render receives each resulting ItemState.
 */
package sg.com.talbera.android.creditcard.ui;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.CreditCardForm;
import app.state.ItemState;

public interface GiftCreditCardView extends MvpView {
    Observable<String> deleteCardIntent();

    Observable<String> getCardIntent();

    Observable<CreditCardForm> addCardIntent();

    void render(ItemState itemState);
}
