/*
 * Deletes a signed-in member's account through the delete screen. The delete button opens a
 * confirmation dialog, and its positive button opens the password sheet. Submitting the password
 * either leads to the success screen and then to login, or shows the refusal and keeps the
 * account. sheetAfterConfirming and submit split that flow so both tests share the first steps.
 */
package sg.com.talbera.android.feature.accoutDelete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.forms.LoginForm;
import app.profile.api.UserApi;
import io.reactivex.schedulers.Schedulers;
import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountTabTest;
import sg.com.talbera.android.feature.login.LoginActivity;

/** Job 41: the member deletes the account after confirming with the password. */
public class AccountDeleteTest extends AccountTabTest {

    private AccountDeleteConfirmPasswordSheet sheetAfterConfirming() {
        AccountDeleteActivity screen = open(AccountDeleteActivity.class);
        click(screen, R.id.deleteButton);
        // The latest dialog shown is taken as the confirmation, and its positive action is
        // pressed; idle then lets the sheet be added before it is looked up by tag.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        idle();
        // The lookup returns null if no fragment carries that tag, and the requireView calls in
        // submit would then fail.
        return (AccountDeleteConfirmPasswordSheet) screen.getSupportFragmentManager().findFragmentByTag("Account delete sheet");
    }

    private void submit(AccountDeleteConfirmPasswordSheet sheet, String password) {
        ((TextView) sheet.requireView().findViewById(R.id.etPassword)).setText(password);
        // The confirm button is pressed only after the password text is in place, because the
        // sheet sends whatever the field holds.
        sheet.requireView().findViewById(R.id.btnConfirm).performClick();
        idle();
    }

    @Test
    public void theAccountIsDeletedAfterThePassword() {
        signIn("alice@example.com", "Alice1234");
        submit(sheetAfterConfirming(), "Alice1234");

        Intent next = nextStarted();
        assertEquals(AccountDeleteSuccessActivity.class.getName(), next.getComponent().getClassName());
        AccountDeleteSuccessActivity success = open(next, AccountDeleteSuccessActivity.class);
        click(success, R.id.continueButton);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A login with the old credentials is sent on an I/O thread and blocked on; a nonzero
        // error code or any error counts as the member being gone.
        assertTrue("the member is gone", get(UserApi.class).filterSummary(new LoginForm("alice@example.com", "Alice1234", true, "", ""))
                .subscribeOn(Schedulers.io()).map(reply -> reply.getErrorCode() != 0).onErrorReturnItem(true).blockingFirst());
    }

    @Test
    public void aWrongPasswordKeepsTheAccount() {
        signIn("alice@example.com", "Alice1234");
        AccountDeleteConfirmPasswordSheet sheet = sheetAfterConfirming();
        submit(sheet, "Wrong1234");

        await("the refusal", () -> shows(sheet.requireActivity(), "Your password is incorrect."));
        // Signing in again with the same password shows that the wrong attempt neither changed nor
        // removed the account.
        signIn("alice@example.com", "Alice1234");
    }
}
