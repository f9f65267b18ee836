/*
 * Opens the add-card sheet from the Account tab, types a number into it and presses its button. A
 * known spare number brings a confirmation, and Home's card pager later holds three cards. An
 * empty field sets an error on the input layout, and an unknown number brings a refusal message on
 * the main screen.
 */
package sg.com.talbera.android.addcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 33: adding a physical member card from the Account tab. */
public class AddCardJobTest extends MemberTest {

    /**
     * idle runs after the tab switch so the Account view exists before tvAddCard is clicked. shown
     * then returns the fragment tagged "AddCardDialog".
     */
    private AddCardBottomSheetDialog addCardSheet(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navAccount);
        idle();
        click(main, R.id.tvAddCard);
        return shown(main, "AddCardDialog");
    }

    /**
     * The number is set, the button is clicked, and idle lets the sheet's handling run before the
     * caller asserts.
     */
    private void submit(AddCardBottomSheetDialog sheet, String number) {
        ((TextView) sheet.requireView().findViewById(R.id.cardNumberInput)).setText(number);
        sheet.requireView().findViewById(R.id.addCardButton).performClick();
        idle();
    }

    @Test
    public void aMemberAddsASpareCardAndHomeShowsIt() {
        MainActivity main = home("bob@example.com", "Bob12345");
        AddCardBottomSheetDialog sheet = addCardSheet(main);

        submit(sheet, "9100000001");
        await("the confirmation", () -> shows(main, "Your card has been added."));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navHome);
        // Home's view is made again on its return, and has no cards until the list comes
        await("the third card", () -> {
            RecyclerView.Adapter<?> cards = ((ViewPager2) main.findViewById(R.id.memberCardViewPager)).getAdapter();
            // The adapter can be null while Home's view is rebuilt, so it is checked before its
            // count is compared with three.
            return cards != null && cards.getItemCount() == 3;
        });
    }

    @Test
    public void anEmptyOrUnknownNumberIsRefused() {
        MainActivity main = home("bob@example.com", "Bob12345");
        AddCardBottomSheetDialog sheet = addCardSheet(main);

        submit(sheet, "");
        // The empty-field error is read straight after submit with no waiting, because it is set
        // on the TextInputLayout itself.
        assertEquals("Please enter card number.", ((TextInputLayout) sheet.requireView().findViewById(R.id.cardNumberLayout)).getError().toString());
        submit(sheet, "9199999999");
        // Unlike the empty case, the unknown-number refusal is awaited, and it appears on the main
        // screen rather than in the sheet.
        await("the refusal", () -> shows(main, "We could not find this card number."));
    }
}
