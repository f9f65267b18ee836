/*
 * View side of the credit-card screen: it emits fetch, add-form and delete events and renders each
 * Outcome the presenter pushes.
 */
package sg.com.talbera.android.feature.creditCard;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.forms.CreditCardForm;
import app.state.Outcome;

public interface CreditCardView extends MvpView {
    Observable<String> fetchCardIntent();

    Observable<CreditCardForm> addIntent();

    Observable<String> deleteIntent();

    void render(Outcome state);
}
