/*
 * Signs up a new member from the login screen. signUpFor loads master data and moves from the
 * email step to SignUpActivity. fill enters every field, picks the country from the autocomplete
 * list and ticks the terms box. Tests wait for the country codes before filling, because the
 * mobile prefix is loaded asynchronously. The expected outcome is either a session plus a return
 * to the login with the email filled in, or a message on the form with no session.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.signUp.SignUpActivity;

/** Job 15: signing up from the login with a new email. */
public class SignUpTest extends SignInTest {

    private SignUpActivity signUpFor(String email) {
        // Master data stores the country lists that the form's mobile prefix and country fields
        // read.
        masterData();
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etEmail, email);
        click(login, R.id.buttonContinue);
        return follow(SignUpActivity.class);
    }

    private void fill(SignUpActivity signUp, String mobile) {
        type(signUp, R.id.etFirstName, "Nina");
        type(signUp, R.id.etLastName, "Lee");
        type(signUp, R.id.etMobile, mobile);
        type(signUp, R.id.etDob, "01/02/1990");
        type(signUp, R.id.etCity, "Singapore");
        AutoCompleteTextView country = signUp.findViewById(R.id.etCountry);
        // Setting the text and then picking the first suggestion makes the country a chosen entry
        // rather than typed text; the third test shows that typed text alone is refused.
        country.setText("Singapore");
        pickFirst(country);
        type(signUp, R.id.etPassword, "Nina2024x");
        type(signUp, R.id.etConfirmPassword, "Nina2024x");
        ((CheckBox) signUp.findViewById(R.id.cb_terms_privacy)).setChecked(true);
        idle();
    }

    @Test
    public void aNewMemberSignsUpAndIsSignedIn() {
        SignUpActivity signUp = signUpFor("nina@example.com");
        assertEquals("nina@example.com", ((TextView) signUp.findViewById(R.id.etEmail)).getText().toString());
        // The wait ends only once the mobile prefix field holds 65 from the loaded country codes.
        await("the country codes", () -> ((TextView) signUp.findViewById(R.id.autocomplete_mobile_number)).getText().toString().equals("65"));
        assertTrue(signUp.findViewById(R.id.etCountry).isEnabled());
        TextView terms = signUp.findViewById(R.id.tvAcknowledgement);
        await("the terms links", () -> terms.getText() instanceof Spanned);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        assertEquals("https://www.store.example/terms", nextStarted().getDataString());
        fill(signUp, "91234567");
        click(signUp, R.id.btn_sign_up);

        // After sign-up the app starts the login again and finishes the form. Opening that intent
        // must show the new member's email already filled in.
        Intent next = nextStarted();
        assertTrue(SessionManager.isLoggedIn(app));
        assertTrue(signUp.isFinishing());
        LoginActivity login = open(next, LoginActivity.class);
        await("the new member's email", () -> ((TextView) login.findViewById(R.id.etEmail)).getText().toString().equals("nina@example.com"));
    }

    @Test
    public void aShortMobileNumberIsRefusedBeforeAnythingIsSent() {
        SignUpActivity signUp = signUpFor("nina@example.com");
        await("the country codes", () -> ((TextView) signUp.findViewById(R.id.autocomplete_mobile_number)).length() > 0);
        // Four digits are too few, so the form shows its 8-digit message and nothing signs in.
        fill(signUp, "9123");
        click(signUp, R.id.btn_sign_up);

        awaitShown(signUp, "Please enter a valid 8 digit phone number");
        assertTrue(!SessionManager.isLoggedIn(app));
    }

    @Test
    public void aCountryTypedOverThePickedOneIsNotSentAsThePickedOne() {
        SignUpActivity signUp = signUpFor("nina@example.com");
        await("the country codes", () -> ((TextView) signUp.findViewById(R.id.autocomplete_mobile_number)).length() > 0);
        fill(signUp, "91234567");
        // Typing over the picked country leaves text that no longer matches a picked entry, so the
        // form refuses it and no session is made.
        type(signUp, R.id.etCountry, "Singapura");
        click(signUp, R.id.btn_sign_up);

        awaitShown(signUp, "Please enter your country.");
        assertTrue(!SessionManager.isLoggedIn(app));
    }
}
