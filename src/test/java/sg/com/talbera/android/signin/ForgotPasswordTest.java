/*
 * Checks the forgotten-password flow. From login, the forgot screen sends the email and the
 * create-password screen opens. Passing the forgot screen's result back shows a sent-link message
 * on login. A matching new password then opens Main and finishes the create screen. A blocking
 * login through UserApi with the new password shows it took effect. An unknown email is refused,
 * and so is a new password set without first asking for a reset.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.forms.LoginForm;
import app.profile.api.UserApi;
import io.reactivex.schedulers.Schedulers;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.forgotPassword.ForgotPasswordActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.onBoardCreateNewPassword.OnBoardCreateNewPasswordActivity;

/** Job 23: a forgotten password is reset for the email and a new one is set. */
public class ForgotPasswordTest extends SignInTest {

    /**
     * Taps the forgot-password link on the given login screen and follows to the forgot screen.
     */
    private ForgotPasswordActivity forgot(LoginActivity login) {
        click(login, R.id.tvForgotPassword);
        return follow(ForgotPasswordActivity.class);
    }

    @Test
    public void aNewPasswordIsSetForTheEmailAndSignsTheMemberIn() {
        LoginActivity login = open(LoginActivity.class);
        ForgotPasswordActivity forgot = forgot(login);
        type(forgot, R.id.etEmail, "alice@example.com");
        clickSubmit(forgot);
        OnBoardCreateNewPasswordActivity create = follow(OnBoardCreateNewPasswordActivity.class);
        // The forgot screen's result is handed back to login, which then shows the sent-link
        // message.
        returnResult(login, forgot);
        awaitShown(login, "We have sent a link to reset your password to your email.");

        type(create, R.id.etPassword, "Alice2025");
        type(create, R.id.etConfirmPassword, "Alice2025");
        clickSubmit(create);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The call after this line logs in through UserApi with the new password on the io
        // scheduler. blockingFirst throws if the login fails, so the test fails too.
        assertTrue(create.isFinishing());
        get(UserApi.class).filterSummary(new LoginForm("alice@example.com", "Alice2025", true, "", ""))
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void anUnknownEmailOrAnUnaskedResetIsRefused() {
        ForgotPasswordActivity forgot = forgot(open(LoginActivity.class));
        type(forgot, R.id.etEmail, "nobody@example.com");
        clickSubmit(forgot);
        awaitShown(forgot, "This email is not registered.");

        // The create screen is opened directly, with only an email extra. No reset was asked for
        // that email, so the server refuses the new password.
        OnBoardCreateNewPasswordActivity create = open(new android.content.Intent(app, OnBoardCreateNewPasswordActivity.class)
                .putExtra("email", "bob@example.com"), OnBoardCreateNewPasswordActivity.class);
        type(create, R.id.etPassword, "Bob99999x");
        type(create, R.id.etConfirmPassword, "Bob99999x");
        clickSubmit(create);
        awaitShown(create, "Please ask for a password reset first.");
    }
}
