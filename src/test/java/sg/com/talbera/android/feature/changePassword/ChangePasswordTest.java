/*
 * Changes the signed-in member's password through the change password screen and checks the change
 * by signing in again. fill opens the screen, types the current, new and confirm fields and
 * submits. The tests then expect one of three outcomes: the screen closes with a success message,
 * a wrong current password is refused, or a new password without a digit gets the rule message.
 */
package sg.com.talbera.android.feature.changePassword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountTabTest;

/** Job 36: the member changes their password and can log in with the new one. */
public class ChangePasswordTest extends AccountTabTest {

    private ChangePasswordActivity fill(String current, String next, String confirm) {
        ChangePasswordActivity screen = open(ChangePasswordActivity.class);
        type(screen, R.id.etCurrentPassword, current);
        type(screen, R.id.etNewPassword, next);
        type(screen, R.id.etConfirmPassword, confirm);
        click(screen, R.id.update_password_button);
        return screen;
    }

    @Test
    public void theNewPasswordReplacesTheOld() {
        signIn("alice@example.com", "Alice1234");
        ChangePasswordActivity screen = fill("Alice1234", "Alice5678", "Alice5678");

        await("the screen to close", screen::isFinishing);
        // The success text goes back to the caller in the result intent under "message" and is not
        // shown on this screen.
        assertEquals("Your password has been changed.", shadowOf(screen).getResultIntent().getStringExtra("message"));
        // Signing in with the new password shows that the change reached the server.
        signIn("alice@example.com", "Alice5678");
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedOnScreen() {
        signIn("alice@example.com", "Alice1234");
        ChangePasswordActivity screen = fill("Wrong1234", "Alice5678", "Alice5678");

        awaitWhileTimePasses("the refusal", () -> shows(screen, "Your current password is incorrect."));
    }

    @Test
    public void aNewPasswordWithoutADigitIsRefusedOnScreen() {
        signIn("alice@example.com", "Alice1234");
        ChangePasswordActivity screen = fill("Alice1234", "Alicepass!", "Alicepass!");

        awaitWhileTimePasses("the rule", () -> shows(screen, "New Password must contain both alphabets (A-Z) and numbers (0-9)"));
        // The old password still works, so the refused change left it in place.
        signIn("alice@example.com", "Alice1234");
    }
}
