/*
 * Checks the password step of the login. passwordLogin from SignInTest types the email, continues
 * to LoginPasswordActivity and sends the password. A correct password starts MainActivity,
 * finishes the step and leaves a session; a wrong one keeps the step open and shows the server's
 * message.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.feature.loginPassword.LoginPasswordActivity;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 11: the password step of the login signs the member in, or shows why not. */
public class PasswordLoginTest extends SignInTest {

    @Test
    public void theRightPasswordSignsTheMemberIn() {
        LoginPasswordActivity password = passwordLogin("alice@example.com", "Alice1234");

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(password.isFinishing());
        assertTrue(SessionManager.isLoggedIn(app));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginPasswordActivity password = passwordLogin("alice@example.com", "Alice9999");

        // awaitShown idles the main looper in 600 ms steps until the text appears, because the
        // message arrives as a delayed snackbar.
        awaitShown(password, "Invalid email or password.");
        assertTrue(!password.isFinishing());
    }
}
