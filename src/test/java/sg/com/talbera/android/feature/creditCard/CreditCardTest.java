package sg.com.talbera.android.feature.creditCard;

import org.junit.Test;

import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;

/** The Account tab's credit card screen: the saved card, and removing it. */
public class CreditCardTest extends AppTest {

    @Test
    public void theSavedCardIsShownAndRemoved() {
        signIn("bob@example.com", "Bob12345");
        CreditCardActivity screen = open(CreditCardActivity.class);
        await("the saved card", () -> shows(screen, "4242") && shows(screen, "Bob Lim"));

        click(screen, R.id.button_widget_delete_favourite);
        await("the card form", () -> screen.findViewById(R.id.btnAdd).isShown() && !shows(screen, "4242"));
    }
}
