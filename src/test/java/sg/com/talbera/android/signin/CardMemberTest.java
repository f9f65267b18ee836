/*
 * Walks a card member through onboarding after a Facebook login the app does not know. The chained
 * helpers go from the link screen to the card number, then the date of birth, then one of three
 * email screens. Which email screen opens depends on the server's answer for that card. Tests
 * cover server refusals, the found email shown read-only, changing it, adding a new email,
 * replacing one used by another account, and password rules. A final check shows that the new
 * password signs in and that the same Facebook token then logs in directly.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.onBoardEmailChange.OnBoardEmailChangeActivity;
import sg.com.talbera.android.feature.onBoardEmailFound.OnBoardEmailFoundActivity;
import sg.com.talbera.android.feature.onBoardEmailNotFound.OnBoardEmailNotFoundActivity;
import sg.com.talbera.android.feature.onBoardEmailReplace.OnBoardEmailReplaceActivity;
import sg.com.talbera.android.feature.onBoardIpc.OnBoardIpcActivity;
import sg.com.talbera.android.feature.onBoardIpcVerify.OnBoardIpcVerifyActivity;
import sg.com.talbera.android.feature.setPassword.SetPasswordActivity;
import sg.com.talbera.android.feature.socialNotFoundLink.SocialNotFoundLinkActivity;

/**
 * Jobs 16-20 and 22: a card member with a social login that the app does not know yet gives the card
 * number and date of birth, confirms, adds or replaces the card's email and sets a password.
 */
public class CardMemberTest extends SignInTest {

    /**
     * Gets the not-found screen from a Facebook login and taps the card link. A one-slot array is
     * passed in, and its contents are not read here.
     */
    private OnBoardIpcActivity cardNumberStep() {
        SocialNotFoundLinkActivity notFound = notFoundWithFacebook(new LoginActivity[1]);
        click(notFound, R.id.tvLinkIpc);
        return follow(OnBoardIpcActivity.class);
    }

    /**
     * Types the card number on the card screen and submits. It then follows to the date-of-birth
     * screen.
     */
    private OnBoardIpcVerifyActivity dateOfBirthStep(String ipc) {
        OnBoardIpcActivity card = cardNumberStep();
        type(card, R.id.etIpc, ipc);
        clickSubmit(card);
        return follow(OnBoardIpcVerifyActivity.class);
    }

    /**
     * Types the date of birth and submits. The caller names the screen it expects, since the card
     * decides whether the email is found, missing or in use.
     */
    private <A extends android.app.Activity> A emailStep(String ipc, String dob, Class<A> screen) {
        OnBoardIpcVerifyActivity verify = dateOfBirthStep(ipc);
        type(verify, R.id.etDob, dob);
        clickSubmit(verify);
        return follow(screen);
    }

    @Test
    public void theCardNumberIsCheckedThenTheDateOfBirth() {
        OnBoardIpcVerifyActivity verify = dateOfBirthStep("8000000004");
        // The card number and the Facebook token are carried to the date-of-birth screen as intent
        // extras.
        assertEquals("8000000004", verify.getIntent().getStringExtra("ipc"));
        assertEquals("fb-new-0001", verify.getIntent().getStringExtra("token"));
    }

    @Test
    public void anUnknownOrRegisteredCardShowsTheServersMessage() {
        OnBoardIpcActivity card = cardNumberStep();
        type(card, R.id.etIpc, "8000000099");
        clickSubmit(card);
        // Each refusal keeps the member on the card screen with the server's own message. The same
        // screen is reused for the second, already registered number.
        awaitShown(card, "We could not find this membership card number.");
        type(card, R.id.etIpc, "8000000001");
        clickSubmit(card);
        awaitShown(card, "This card is already registered. Please log in with your email.");
    }

    @Test
    public void theRightDateOfBirthShowsTheCardsEmail() {
        OnBoardEmailFoundActivity found = emailStep("8000000004", "02/11/1978", OnBoardEmailFoundActivity.class);
        // The submit button is enabled only once the email is loaded, so waiting on it shows the
        // email is present.
        await("the card's email", () -> found.findViewById(R.id.btnSubmit).isEnabled());
        assertEquals("carol@example.com", ((EditText) found.findViewById(R.id.etEmail)).getText().toString());
        // The found email cannot be edited here. It can only be changed through the change screen.
        assertFalse(found.findViewById(R.id.etEmail).isEnabled());
    }

    @Test
    public void aWrongOrUnreadableDateOfBirthIsRefused() {
        OnBoardIpcVerifyActivity verify = dateOfBirthStep("8000000004");
        type(verify, R.id.etDob, "03/11/1978");
        clickSubmit(verify);
        awaitShown(verify, "The date of birth does not match our records.");
        // A two-digit year is refused as unreadable, with a different message from the mismatch
        // above.
        type(verify, R.id.etDob, "03/11/18");
        clickSubmit(verify);
        awaitShown(verify, "Invalid date of birth");
    }

    @Test
    public void aCardWithoutAnEmailGetsOne() {
        // 29/02/2000 is a real leap day, so this date passes parsing. The card has no email, so
        // the not-found screen opens.
        OnBoardEmailNotFoundActivity notFound = emailStep("8000000005", "29/02/2000", OnBoardEmailNotFoundActivity.class);
        type(notFound, R.id.etEmail, "alice@example.com");
        click(notFound, R.id.btnSend);
        // An email that another account already has is refused. A free one then leads to setting a
        // password, with the email and card number as extras.
        awaitShown(notFound, "This email is already registered.");
        type(notFound, R.id.etEmail, "dave@example.com");
        click(notFound, R.id.btnSend);

        Intent setPassword = nextStarted();
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("dave@example.com", setPassword.getStringExtra("email"));
        assertEquals("8000000005", setPassword.getStringExtra("ipc"));
    }

    @Test
    public void aCardWhoseEmailAnotherAccountUsesGetsANewOne() {
        OnBoardEmailReplaceActivity replace = emailStep("8000000007", "05/05/1980", OnBoardEmailReplaceActivity.class);
        // The replace screen opens already naming the email that is in use.
        assertTrue(shows(replace, "The email erin@example.com is already in use. Please enter another email address."));
        type(replace, R.id.etEmail, "frank@example.com");
        click(replace, R.id.btnSend);

        Intent setPassword = nextStarted();
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        assertEquals("frank@example.com", setPassword.getStringExtra("email"));
    }

    @Test
    public void theFoundEmailCanBeChangedFirst() {
        OnBoardEmailFoundActivity found = emailStep("8000000004", "02/11/1978", OnBoardEmailFoundActivity.class);
        click(found, R.id.btnChangeEmail);
        OnBoardEmailChangeActivity change = follow(OnBoardEmailChangeActivity.class);
        type(change, R.id.etEmail, "carol.ng@example.com");
        clickSubmit(change);
        // The change screen closes after submit. comeBackTo then resumes the found screen, which
        // is expected to show the new email.
        await("the change screen to close", change::isFinishing);

        comeBackTo(found);
        await("the new email", () -> ((EditText) found.findViewById(R.id.etEmail)).getText().toString().equals("carol.ng@example.com"));
    }

    @Test
    public void theNewPasswordSignsTheMemberInAndLinksTheSocialLogin() {
        OnBoardEmailFoundActivity found = emailStep("8000000004", "02/11/1978", OnBoardEmailFoundActivity.class);
        await("the card's email", () -> found.findViewById(R.id.btnSubmit).isEnabled());
        clickSubmit(found);
        SetPasswordActivity password = follow(SetPasswordActivity.class);
        type(password, R.id.etPassword, "carolpass");
        type(password, R.id.etConfirmPassword, "carolpass");
        clickSubmit(password);
        // The password fails the letters-and-digits rule first, then a confirmation that differs.
        // Only matching valid passwords go on.
        awaitShown(password, "Password must contain both alphabets (A-Z) and numbers (0-9)");
        type(password, R.id.etPassword, "Carol2024");
        type(password, R.id.etConfirmPassword, "Carol2025");
        clickSubmit(password);
        awaitShown(password, "Passwords do not match");
        type(password, R.id.etConfirmPassword, "Carol2024");
        clickSubmit(password);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManager.isLoggedIn(app));
        // Pending accounts are cleared before signing in with the same Facebook token. It must now
        // lead straight to Main, which shows the social login was linked.
        forgetPendingAccounts();
        signInWithFacebook("fb-new-0001");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
