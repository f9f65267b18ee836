/*
 * Exercises the account's credit card screen: showing and deleting the second member's saved card,
 * and adding a card for the first member, who starts without one. enterCard fills the card
 * widget's first three fields and presses add. StripeTestMode.paid decides whether a card gets
 * past payment, and it is reset after each test.
 */
package sg.com.talbera.android.feature.creditCard;

import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import com.stripe.android.StripeTestMode;

import org.junit.After;
import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountTabTest;

/** The Account tab's credit card screen: the saved card, removing it and adding one through Stripe. */
public class CreditCardTest extends AccountTabTest {

    @After
    public void unpaid() {
        StripeTestMode.paid = false;
    }

    private CreditCardActivity emptyScreen() {
        signIn("alice@example.com", "Alice1234");
        CreditCardActivity screen = open(CreditCardActivity.class);
        await("the card form", () -> screen.findViewById(R.id.btnAdd).isShown());
        return screen;
    }

    private void enterCard(CreditCardActivity screen, String number, String expiry) {
        // Children 0, 1 and 2 of the widget are taken as the number, expiry and security code
        // fields, so a different child order would fill the wrong fields.
        ViewGroup widget = screen.findViewById(R.id.card_credit_card_widget);
        ((TextView) widget.getChildAt(0)).setText(number);
        ((TextView) widget.getChildAt(1)).setText(expiry);
        ((TextView) widget.getChildAt(2)).setText("123");
        click(screen, R.id.btnAdd);
    }

    @Test
    public void theSavedCardIsShownAndRemoved() {
        signIn("bob@example.com", "Bob12345");
        CreditCardActivity screen = open(CreditCardActivity.class);
        await("the saved card", () -> shows(screen, "4242") && shows(screen, "Bob Lim"));

        // Deleting the card must bring back the add form and drop the last four digits from the
        // screen.
        click(screen, R.id.button_widget_delete_favourite);
        await("the card form", () -> screen.findViewById(R.id.btnAdd).isShown() && !shows(screen, "4242"));
    }

    @Test
    public void aCardTokenisedByStripeIsSaved() {
        StripeTestMode.paid = true;
        CreditCardActivity screen = emptyScreen();
        enterCard(screen, "5555 5555 5555 4444", "08/31");

        // The card counts as saved once its last four digits and the member's name appear and the
        // add form is gone.
        await("the saved card", () -> shows(screen, "4444") && shows(screen, "Alice Tan") && !screen.findViewById(R.id.btnAdd).isShown());
    }

    @Test
    public void anExpiredCardIsNotSent() {
        StripeTestMode.paid = true;
        CreditCardActivity screen = emptyScreen();
        // An expiry of January 2020 is in the past, so even with paid set the card is refused with
        // the invalid-card message and no member name appears.
        enterCard(screen, "4242 4242 4242 4242", "01/20");

        awaitWhileTimePasses("the message", () -> shows(screen, app.getString(R.string.invalid_card_information)));
        assertFalse(shows(screen, "Alice Tan"));
    }

    @Test
    public void aDeclinedCardIsNotSaved() {
        CreditCardActivity screen = emptyScreen();
        // paid stays unset here, so this otherwise valid card is declined and nothing is saved.
        enterCard(screen, "4242 4242 4242 4242", "08/31");

        awaitWhileTimePasses("the decline", () -> shows(screen, "Your card was declined."));
        assertFalse(shows(screen, "Alice Tan"));
    }
}
