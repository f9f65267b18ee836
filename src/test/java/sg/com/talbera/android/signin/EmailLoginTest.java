/*
 * Checks the email-first login. After the email is typed and Continue is pressed, the next started
 * intent depends on the server's answer for that email. A member with a password goes to the
 * password screen. A member without one goes to forgot password. An unknown email goes to sign-up.
 * Each intent carries the email. A malformed email shows an error and starts nothing.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.forgotPassword.ForgotPasswordActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.loginPassword.LoginPasswordActivity;
import sg.com.talbera.android.feature.signUp.SignUpActivity;

/** Job 10: the email-first login sends an email where the server's answer for it leads. */
public class EmailLoginTest extends SignInTest {

    /**
     * Opens login, types the email, presses Continue and returns the intent this started.
     */
    private Intent continueWith(String email) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etEmail, email);
        click(login, R.id.buttonContinue);
        return nextStarted();
    }

    @Test
    public void aMemberWithAPasswordIsAskedForIt() {
        Intent next = continueWith("alice@example.com");
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alice@example.com", next.getStringExtra("email"));
    }

    @Test
    public void aMemberWithoutAPasswordIsSentToSetOneAndAnUnknownEmailToSignUp() {
        // A member without a password is sent to the forgot-password screen to set one.
        Intent forgot = continueWith("carol@example.com");
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals("carol@example.com", forgot.getStringExtra("email"));

        Intent signUp = continueWith("newcomer@example.com");
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("newcomer@example.com", signUp.getStringExtra("email"));
    }

    @Test
    public void aMistypedEmailIsMarkedAndGoesNowhere() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etEmail, "alice.example.com");
        click(login, R.id.buttonContinue);

        // The malformed email is caught on the screen itself. A null next-started activity shows
        // that nothing was opened.
        awaitShown(login, "Please enter a valid email");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
