package sg.com.talbera.android.creditcard.ui;

import g.g.a.h.b;

import i.b.e_2;

import app.forms.CreditCardForm;
import app.state.ItemState;

public interface GiftCreditCardView extends b {
    /**
     * Its String value is ignored because delete is called with no argument.
     */
    e_2<String> deleteCardIntent();

    e_2<String> getCardIntent();

    e_2<CreditCardForm> addCardIntent();

    void render(ItemState itemState);
}
