/*
 * Drives the migration path for a legacy member. An unknown Facebook login leads to
 * SocialNotFoundLink, the email typed there leads to OnBoardMigrateUser, and the card number and
 * date of birth typed there lead to SetPassword. migrate() walks that path with the helpers from
 * SignInTest and returns the migration screen. submit() types both fields and presses submit. Each
 * test then reads the next started intent, or waits for a message on the same screen.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.onBoardMigrateUser.OnBoardMigrateUserActivity;
import sg.com.talbera.android.feature.setPassword.SetPasswordActivity;
import sg.com.talbera.android.feature.socialNotFoundLink.SocialNotFoundLinkActivity;

/** Job 21: a legacy member (an email without a password) proves the card and goes on to set a password. */
public class MigrateUserTest extends SignInTest {

    /**
     * Each call starts again from a fresh Facebook sign-in, so every test gets its own migration
     * screen and its own chain of started intents.
     */
    private OnBoardMigrateUserActivity migrate() {
        SocialNotFoundLinkActivity notFound = notFoundWithFacebook(new LoginActivity[1]);
        type(notFound, R.id.etEmail, "carol@example.com");
        clickSubmit(notFound);
        return follow(OnBoardMigrateUserActivity.class);
    }

    private void submit(OnBoardMigrateUserActivity migrate, String ipc, String dob) {
        type(migrate, R.id.etIpc, ipc);
        type(migrate, R.id.etDob, dob);
        clickSubmit(migrate);
    }

    @Test
    public void theMembersCardAndDateOfBirthLeadToSettingAPassword() {
        submit(migrate(), "8000000004", "02/11/1978");

        // The Facebook token and provider given to SocialNotFoundLink must survive both screens,
        // so SetPassword receives them along with the email and the card number.
        Intent setPassword = nextStarted();
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("carol@example.com", setPassword.getStringExtra("email"));
        assertEquals("8000000004", setPassword.getStringExtra("ipc"));
        assertEquals("fb-new-0001", setPassword.getStringExtra("token"));
        assertEquals("Facebook", setPassword.getStringExtra("loginProvider"));
    }

    @Test
    public void aDateOfBirthTypedAsDigitsIsMaskedIntoADateTheServerReads() {
        OnBoardMigrateUserActivity migrate = migrate();
        type(migrate, R.id.etIpc, "8000000004");
        TextView dob = migrate.findViewById(R.id.etDob);
        // Appending one key at a time fires the field's text watchers as real typing would, so the
        // slashes come from the field's masking rather than from type(): the eight digits 02111978
        // must read back as 02/11/1978.
        for (char key : "02111978".toCharArray()) {
            dob.getEditableText().append(key);
        }
        assertEquals("02/11/1978", dob.getText().toString());
        clickSubmit(migrate);

        assertEquals(SetPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongDateOfBirthOrAnotherAccountsCardIsRefused() {
        OnBoardMigrateUserActivity migrate = migrate();
        // Both refusals appear on the migration screen itself, which stays open, so the second
        // submit reuses the same screen.
        submit(migrate, "8000000004", "02/11/1979");
        awaitShown(migrate, "The date of birth does not match our records.");
        submit(migrate, "8000000007", "05/05/1980");
        awaitShown(migrate, "The email on this card is already in use.");
    }
}
