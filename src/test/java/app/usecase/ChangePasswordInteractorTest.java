/*
 * Feeds ChangePasswordForm values into ChangePasswordInteractor with fake UserApi and TeamApi and
 * trampoline schedulers, so the Observable runs on the test thread and toList().blockingGet()
 * collects every state. A rejected form gives exactly one Credentials state naming the field and
 * the rule, and never reaches TeamApi. A valid form is sent with the access token, then emits
 * Idle, the server's message, and Done.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import api.response.GenericResponse2;
import app.forms.ChangePasswordForm;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.state.LoginState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The password rules of the change-password screen, checked before anything is sent (job 36). */
public class ChangePasswordInteractorTest {

    /**
     * Only the fake TeamApi sets this, so its staying null proves the form was never sent.
     */
    private ChangePasswordForm sent;
    private String tokenSent;

    /**
     * Each Fake routes an interface call to the same-named method of its anonymous object; any
     * other call throws UnsupportedOperationException.
     */
    private final ChangePasswordInteractor interactor = new ChangePasswordInteractor(
            Fake.of(UserApi.class, new Object() {
                String getAccessToken() {
                    return "jwt-7";
                }
            }),
            Fake.of(TeamApi.class, new Object() {
                Observable<GenericResponse2> authenticateTeam(String jwt, ChangePasswordForm form) {
                    tokenSent = jwt;
                    sent = form;
                    return Observable.just(new GenericResponse2(0, "Password changed"));
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    private LoginState.Credentials rejected(String current, String next, String confirm) {
        List<LoginState> states = interactor.changePassword(new ChangePasswordForm(current, next, confirm)).toList().blockingGet();
        // A rejected form emits exactly one state.
        assertEquals(1, states.size());
        assertNull("nothing is sent for a rejected form", sent);
        return (LoginState.Credentials) states.get(0);
    }

    @Test
    public void rejectedFormsNameTheFieldAndTheRuleInOrder() {
        // The six-character current password "abc123" is rejected under type "password" although
        // it has letters and digits, while the eight-character ones in the other cases pass this
        // check.
        assertEquals("password", rejected("abc123", "abcd1234", "abcd1234").getType());
        assertEquals("Passwords do not match", rejected("abcd1234", "abcd12345", "abcd1234").getMessage());
        // New and confirm match here, so the rejection comes from the new password equalling the
        // current one.
        assertEquals("New password cannot be the same as old password", rejected("abcd1234", "abcd1234", "abcd1234").getMessage());
        // "abcdefgh" has no digit, so the current-password rule rejects it.
        assertEquals("Current Password must contain both alphabets (A-Z) and numbers (0-9)", rejected("abcdefgh", "abcd1234", "abcd1234").getMessage());
        LoginState.Credentials digitsOnly = rejected("abcd1234", "12345678", "12345678");
        assertEquals("new password", digitsOnly.getType());
        assertEquals("New Password must contain both alphabets (A-Z) and numbers (0-9)", digitsOnly.getMessage());
        // "!!!!!!!!" has neither letters nor digits and is also rejected under "new password".
        assertEquals("new password", rejected("abcd1234", "!!!!!!!!", "!!!!!!!!").getType());
    }

    @Test
    public void aValidFormIsSentWithTheSessionTokenAndTheServerMessageShown() {
        ChangePasswordForm form = new ChangePasswordForm("abcd1234", "wxyz9876", "wxyz9876");
        List<LoginState> states = interactor.changePassword(form).toList().blockingGet();

        assertSame(form, sent);
        assertEquals("jwt-7", tokenSent);
        // The expected order is Idle first, then a Message with the server's text, then Done.
        assertSame(LoginState.Idle.INSTANCE, states.get(0));
        assertEquals("Password changed", ((LoginState.Message) states.get(1)).getMessage());
        assertTrue(states.get(2) instanceof LoginState.Done);
    }
}
