package sg.com.talbera.android.feature.creditCard;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.CreditCardForm;
import app.state.Outcome;

/**
 * fetchCardIntent and deleteIntent carry Strings the presenter never reads; addIntent carries the
 * form.
 */
public interface CreditCardView extends b {
    e_2<String> fetchCardIntent();

    e_2<CreditCardForm> addIntent();

    e_2<String> deleteIntent();

    void render(Outcome state);
}
