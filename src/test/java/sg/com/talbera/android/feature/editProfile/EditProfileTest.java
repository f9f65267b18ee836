package sg.com.talbera.android.feature.editProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.junit.Test;

import app.profile.api.SettingsApi;
import io.reactivex.schedulers.Schedulers;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;

/** Job 35: the member edits the profile, with the country, code and nationality lists. */
public class EditProfileTest extends AppTest {

    private EditProfileActivity openWithLists() {
        // The lists are stored by the app's settings load at start-up.
        get(SettingsApi.class).getSchedule().subscribeOn(Schedulers.io()).blockingFirst();
        signIn("alice@example.com", "Alice1234");
        EditProfileActivity screen = open(EditProfileActivity.class);
        await("the profile", () -> "Alice".equals(text(screen, R.id.etFirstName)));
        return screen;
    }

    private static String text(EditProfileActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theEditedProfileIsSaved() {
        EditProfileActivity screen = openWithLists();
        AutoCompleteTextView nationality = screen.findViewById(R.id.etNationality);
        AutoCompleteTextView country = screen.findViewById(R.id.etCountry);
        AutoCompleteTextView code = screen.findViewById(R.id.etMobileCode);
        assertEquals("Tan", text(screen, R.id.etLastName));
        assertEquals("65", text(screen, R.id.etMobileCode));
        assertEquals("Singapore", country.getText().toString());
        assertEquals("Nationality", nationality.getAdapter().getItem(0));
        assertEquals("60", code.getAdapter().getItem(0).toString().isEmpty() ? "" : code.getAdapter().getItem(1));

        type(screen, R.id.etFirstName, "Alicia");
        click(screen, R.id.btnSave);

        await("the screen to close", screen::isFinishing);
        assertEquals("Your profile has been updated.", shadowOf(screen).getResultIntent().getStringExtra("message"));
        EditProfileActivity again = open(EditProfileActivity.class);
        await("the saved name", () -> "Alicia".equals(text(again, R.id.etFirstName)));
    }
}
