/*
 * Covers two LoginUseCase3 flows: requestPasswordReset, which validates an email locally, sends it
 * to fetchUser and routes on the returned code, and signInWithForm, which sends a SocialLoginForm
 * through checkout and maps the answer's code to a state. The fakes answer with the code in
 * emailCode or the response in socialAnswer and record what they receive in emailAsked and
 * stayLoggedIn. Trampoline schedulers keep every stream on the test thread, so the collected list
 * holds the states in emission order.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.response.GenericResponse2;
import api.response.LoginResponse2;
import app.domain.error.MessageException;
import app.forms.SocialLoginForm;
import app.profile.api.SettingsApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.state.LoginViewState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The email-first login: where an email is routed, and the answers to a social sign-in (jobs 10, 12). */
@RunWith(RobolectricTestRunner.class)
public class LoginUseCase3Test {

    /**
     * The code the fetchUser fake puts in its GenericResponse2; checkEmail sets it before each
     * call.
     */
    private int emailCode;
    private String emailAsked;
    private LoginResponse2 socialAnswer;
    /**
     * Boxed so it stays null until setHighlight is called, which tells a missing call apart from
     * false.
     */
    private Boolean stayLoggedIn;

    private final LoginUseCase3 useCase = new LoginUseCase3(
            Fake.of(UserApi.class, new Object() {
                Observable<GenericResponse2> fetchUser(String email) {
                    emailAsked = email;
                    return Observable.just(new GenericResponse2(emailCode, null));
                }

                Observable<LoginResponse2> checkout(SocialLoginForm form) {
                    return Observable.just(socialAnswer);
                }
            }),
            Fake.of(TeamApi.class, new Object()),
            Fake.of(SettingsApi.class, new Object() {
                // Captures the value the use case passes; a successful social login passes false.
                Observable<Boolean> setHighlight(boolean highlight) {
                    stayLoggedIn = highlight;
                    return Observable.just(true);
                }

                Observable<Boolean> setMuted(boolean muted) {
                    return Observable.just(true);
                }

                Observable<Boolean> isArchived() {
                    return Observable.just(true);
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    /**
     * A valid email produces SignedOut first, the routed state second and Verifying third, so the
     * helper asserts the outer two and returns the middle one.
     */
    private LoginViewState checkEmail(int code) {
        emailCode = code;
        List<LoginViewState> states = useCase.requestPasswordReset("member@example.com").toList().blockingGet();
        assertSame(LoginViewState.SignedOut.INSTANCE, states.get(0));
        assertSame(LoginViewState.Verifying.INSTANCE, states.get(2));
        return states.get(1);
    }

    @Test
    public void anEmailIsCheckedOnlyWhenValidAndRoutedByTheServerCode() {
        // An address without @ gives a single InvalidEmail state, and emailAsked staying null
        // shows fetchUser was never called.
        List<LoginViewState> invalid = useCase.requestPasswordReset("member.example.com").toList().blockingGet();
        assertEquals("Please enter a valid email", ((LoginViewState.InvalidEmail) invalid.get(0)).getMessage());
        assertNull(emailAsked);

        // Code 1 routes to Unverified, 0 to Registered and 2 to Initial.
        assertSame(LoginViewState.Unverified.INSTANCE, checkEmail(1));
        assertSame(LoginViewState.Registered.INSTANCE, checkEmail(0));
        assertSame(LoginViewState.Initial.INSTANCE, checkEmail(2));
        assertEquals("member@example.com", emailAsked);
    }

    private LoginViewState socialLogin(int code, SocialLoginForm form) {
        // Every answer carries the same message and email, so only the code decides the resulting
        // state.
        socialAnswer = new LoginResponse2(code, "Account suspended", null, "member@example.com");
        return useCase.signInWithForm(form).toList().blockingGet().get(1);
    }

    @Test
    public void aSocialSignInLogsInLinksOrSignsUpByTheServerCode() {
        SocialLoginForm form = new SocialLoginForm("google-token", "Google", false);
        // Code 0 logs in verified and passes false to setHighlight; 411 gives EmailSent with the
        // answer's email; 3 hands the very form back in SsoLogin; 5 fails with a MessageException
        // holding the answer's message.
        assertTrue(((LoginViewState.Verified) socialLogin(0, form)).getVerified());
        assertEquals(Boolean.FALSE, stayLoggedIn);
        assertEquals("member@example.com", ((LoginViewState.EmailSent) socialLogin(411, form)).getEmail());
        assertSame(form, ((LoginViewState.SsoLogin) socialLogin(3, form)).getForm());
        Throwable error = ((LoginViewState.Failure) socialLogin(5, form)).getError();
        assertEquals("Account suspended", ((MessageException) error).getErrorMessage());
    }
}
