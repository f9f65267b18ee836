/*
 * Feeds SignUpViewModel forms that break one rule at a time and checks which field or message the
 * first emitted CountryState.Message carries. The user API fake stores the form passed to
 * updateProfile in registered and returns an empty stream, so a rejected form leaves registered
 * null and a valid one shows up by identity. Real AppPreferences need the Robolectric application,
 * hence the runner.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.preferences.AppPreferences;
import app.forms.SignUpForm;
import app.model.Home;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.state.CountryState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The sign-up form's rules, checked in order before the registration is sent (job 15). */
@RunWith(RobolectricTestRunner.class)
public class SignUpViewModelTest {

    private SignUpForm registered;

    private final SignUpViewModel viewModel = new SignUpViewModel(
            Fake.of(UserApi.class, new Object() {
                Observable<Home> updateProfile(SignUpForm form) {
                    registered = form;
                    return Observable.empty();
                }
            }),
            Fake.of(SettingsApi.class, new Object()),
            Schedulers::trampoline, Schedulers::trampoline, new AppPreferences(RuntimeEnvironment.getApplication()));

    /**
     * Only email, mobile, password, confirmation, postal code and birth date vary; every other
     * field takes a fixed value, so a rejection points at one of these six.
     */
    private static SignUpForm form(String email, String mobile, String password, String confirm, String postal, String dob) {
        return new SignUpForm(email, "Ann", "Tan", "65", mobile, dob, "F", password, confirm, "", false, false, false, false,
                "Singaporean", "SG", "Singapore", "Singapore", "1 Orchard Rd", "#01-01", "", postal, null, null);
    }

    /**
     * Asserts the registration was never sent and returns the first state as the message.
     */
    private CountryState.Message rejected(SignUpForm form) {
        List<CountryState> states = viewModel.signUp(form).toList().blockingGet();
        assertNull(registered);
        return (CountryState.Message) states.get(0);
    }

    @Test
    public void theFirstBrokenRuleIsReportedAgainstItsField() {
        // ann@ has no domain, 9123456 has seven digits, abcdefgh has no digit, abcd1235 differs
        // from its password, 2388 is rejected for postal while 238801 gets past it, and 1890 fails
        // the birth date check.
        assertEquals("email", rejected(form("ann@", "91234567", "abcd1234", "abcd1234", "", "01/02/1990")).getType());
        assertEquals("mobile", rejected(form("ann@example.com", "9123456", "abcd1234", "abcd1234", "", "01/02/1990")).getType());
        assertEquals("Password must contain both alphabets (A-Z) and numbers (0-9)",
                rejected(form("ann@example.com", "91234567", "abcdefgh", "abcdefgh", "", "01/02/1990")).getMessage());
        assertEquals("Passwords do not match",
                rejected(form("ann@example.com", "91234567", "abcd1234", "abcd1235", "", "01/02/1990")).getMessage());
        assertEquals("postal", rejected(form("ann@example.com", "91234567", "abcd1234", "abcd1234", "2388", "01/02/1990")).getType());
        assertEquals("dob", rejected(form("ann@example.com", "91234567", "abcd1234", "abcd1234", "238801", "01/02/1890")).getType());
    }

    @Test
    public void aValidFormIsRegistered() {
        // An empty postal code is accepted here.
        SignUpForm valid = form("ann@example.com", "91234567", "abcd1234", "abcd1234", "", "01/02/1990");
        List<CountryState> states = viewModel.signUp(valid).toList().blockingGet();
        assertSame(valid, registered);
        // A valid form emits Loading first; the fake's empty stream adds no result of its own.
        assertSame(CountryState.Loading.INSTANCE, states.get(0));
    }
}
