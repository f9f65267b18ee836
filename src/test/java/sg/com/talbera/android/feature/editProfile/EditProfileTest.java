/*
 * Drives the profile edit screen end to end under Robolectric. Each test signs a member in, opens
 * EditProfileActivity, types into fields and clicks save. It then checks either that the screen
 * closes and a new instance shows the saved values, or that the screen stays open with a message.
 * openWithLists is the shared entry and has to run before any field is read, because it loads the
 * master data first and waits until the profile has arrived. savedAndShownAgain ends the country
 * tests by reopening the screen, so a value only counts as saved when it comes back from storage
 * rather than from the edited view.
 */
package sg.com.talbera.android.feature.editProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;

import backend.Backend;
import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountTabTest;

/** Job 35: the member edits the profile, with the country, code and nationality lists. */
public class EditProfileTest extends AccountTabTest {

    /**
     * Order matters here: master data, then sign-in, then opening the screen. The await on the
     * first name means later reads see the loaded profile rather than empty fields.
     */
    private EditProfileActivity openWithLists() {
        // The lists are stored by the app's settings load at start-up.
        masterData();
        signIn("alice@example.com", "Alice1234");
        EditProfileActivity screen = open(EditProfileActivity.class);
        await("the profile", () -> "Alice".equals(text(screen, R.id.etFirstName)));
        return screen;
    }

    private static String text(EditProfileActivity screen, int id) {
        // Casting to TextView lets any text-bearing view, including the AutoCompleteTextView
        // fields, be read the same way.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Saves, and the profile opened again shows this country. */
    private void savedAndShownAgain(EditProfileActivity screen, String country) {
        click(screen, R.id.btnSave);
        // Waiting for isFinishing shows the save went through; opening a second activity then
        // reads the country back from what was stored.
        await("the screen to close", screen::isFinishing);
        EditProfileActivity again = open(EditProfileActivity.class);
        await("the saved country", () -> country.equals(text(again, R.id.etCountry)));
    }

    @Test
    public void theEditedProfileIsSaved() {
        EditProfileActivity screen = openWithLists();
        AutoCompleteTextView nationality = screen.findViewById(R.id.etNationality);
        AutoCompleteTextView country = screen.findViewById(R.id.etCountry);
        AutoCompleteTextView code = screen.findViewById(R.id.etMobileCode);
        assertEquals("Tan", text(screen, R.id.etLastName));
        assertEquals("65", text(screen, R.id.etMobileCode));
        // The adapters are attached only after the lists load, so they can still be null when the
        // profile is already shown; calling getItem before this await could fail.
        await("the lists", () -> nationality.getAdapter() != null && country.getAdapter() != null && code.getAdapter() != null);
        assertEquals("Nationality", nationality.getAdapter().getItem(0));
        assertEquals("Singapore", country.getAdapter().getItem(0));
        // The code list starts at 44, the lowest number, which matches the numeric sort checked in
        // the launcher test, while the member's own code is 65.
        assertEquals("44", code.getAdapter().getItem(0));

        type(screen, R.id.etFirstName, "Alicia");
        click(screen, R.id.btnSave);

        await("the screen to close", screen::isFinishing);
        // The screen returns its confirmation through the result intent under the message extra
        // instead of showing it itself.
        assertEquals("Your profile has been updated.", shadowOf(screen).getResultIntent().getStringExtra("message"));
        EditProfileActivity again = open(EditProfileActivity.class);
        await("the saved name", () -> "Alicia".equals(text(again, R.id.etFirstName)));
    }

    @Test
    public void aShortMobileNumberIsMarkedAndNothingIsSent() {
        EditProfileActivity screen = openWithLists();
        // Seven digits, one short of the eight the error message asks for.
        type(screen, R.id.etMobile, "9123000");
        click(screen, R.id.btnSave);

        // awaitWhileTimePasses lets the clock run so that delayed messages appear; the error
        // background and the screen staying open then show that validation stopped the save before
        // anything was sent.
        awaitWhileTimePasses("the message", () -> shows(screen, "Please enter a valid 8 digit phone number"));
        assertEquals(R.drawable.bg_edit_text_error,
                shadowOf(screen.findViewById(R.id.inputLayoutMobile).getBackground()).getCreatedFromResId());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEmailOfAnotherMemberIsRefusedByTheServer() {
        EditProfileActivity screen = openWithLists();
        type(screen, R.id.etEmail, "bob@example.com");
        click(screen, R.id.btnSave);

        // The local checks pass here and the refusal comes back from the server, so the screen
        // must still be open after the reply.
        awaitWhileTimePasses("the refusal", () -> shows(screen, "This email cannot be used."));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aCountryPickedFromTheFilteredListIsSaved() {
        EditProfileActivity screen = openWithLists();
        AutoCompleteTextView country = screen.findViewById(R.id.etCountry);
        await("the lists", () -> country.getAdapter() != null);
        type(screen, R.id.etCountry, "Mal");
        // Typing Mal filters the adapter; waiting for Malaysia at the top keeps pickFirst from
        // choosing from the unfiltered list, where Singapore is first.
        await("the filtered list", () -> "Malaysia".equals(country.getAdapter().getItem(0)));
        pickFirst(country);

        savedAndShownAgain(screen, "Malaysia");
    }

    @Test
    public void aCountryTypedInFullWithoutAPickIsSaved() {
        EditProfileActivity screen = openWithLists();
        AutoCompleteTextView country = screen.findViewById(R.id.etCountry);
        await("the lists", () -> country.getAdapter() != null);
        // No suggestion is picked, so this checks that the typed text alone is taken on save.
        type(screen, R.id.etCountry, "Malaysia");

        savedAndShownAgain(screen, "Malaysia");
    }

    @Test
    public void aProfileThatCannotBeLoadedSaysSo() {
        // Master data and sign-in succeed first, so the failure hits only the profile load when
        // the screen opens.
        masterData();
        signIn("alice@example.com", "Alice1234");
        Backend.stop(); // the network is down
        EditProfileActivity screen = open(EditProfileActivity.class);

        awaitWhileTimePasses("the message", () -> shows(screen, "Oops something went wrong, please try again later."));
    }
}
