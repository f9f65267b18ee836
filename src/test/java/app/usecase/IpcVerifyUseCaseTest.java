/*
 * Tests IpcVerifyUseCase, which validates a form of card number and date of birth before calling
 * the user API's searchUsers and then maps the server code to a ResetState. The fake records the
 * form in asked and replies with whatever answer holds, so a null asked proves that local
 * validation stopped the request. Rejected forms emit a Message first; accepted ones emit Idle and
 * then the outcome state.
 */
package app.usecase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

import api.response.CheckIpcDobResponse2;
import app.domain.error.MessageException;
import app.forms.CheckIpcDobForm;
import app.profile.api.UserApi;
import app.state.ResetState;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** An existing card member proves who they are with their card number and date of birth (job 17). */
public class IpcVerifyUseCaseTest {

    /**
     * Null until searchUsers runs; JUnit creates a new test instance per method, so it starts null
     * in each test.
     */
    private CheckIpcDobForm asked;
    private CheckIpcDobResponse2 answer;

    private final IpcVerifyUseCase useCase = new IpcVerifyUseCase(
            Fake.of(UserApi.class, new Object() {
                Observable<CheckIpcDobResponse2> searchUsers(CheckIpcDobForm form) {
                    asked = form;
                    return Observable.just(answer);
                }
            }),
            Schedulers::trampoline, Schedulers::trampoline);

    /**
     * Uses a null first field and card 8001, asserts the API was never reached and returns the
     * first state as the rejection message.
     */
    private ResetState.Message rejected(String dob) {
        List<ResetState> states = useCase.verify(new CheckIpcDobForm(null, "8001", dob)).toList().blockingGet();
        assertNull(asked);
        return (ResetState.Message) states.get(0);
    }

    @Test
    public void theDateOfBirthNeedsEightDigitsAndAYearFrom1900ToNow() {
        // 01/02/199 has only seven digits without its slashes, 1899 is before 1900, and next year
        // is after the current one, so all three are rejected.
        assertEquals("Invalid date of birth", rejected("01/02/199").getMessage());
        assertEquals("dob", rejected("01/02/1899").getType());
        rejected("01/02/" + (Calendar.getInstance().get(Calendar.YEAR) + 1));
    }

    private ResetState verified(int code) {
        // Only code 7 carries a message, so the failure case can check that text; the last value
        // is the date of birth as eight digits with no slashes.
        answer = new CheckIpcDobResponse2(code, code == 7 ? "Card not found" : null, "a@b.sg", "8001", "01021990");
        List<ResetState> states = useCase.verify(new CheckIpcDobForm(null, "8001", "01/02/1990")).toList().blockingGet();
        assertTrue(states.get(0) instanceof ResetState.Idle);
        return states.get(1);
    }

    @Test
    public void theServerCodeDecidesWhetherTheEmailIsFoundMissingOrToBeReplaced() {
        // Code 0 finds the email, 406 leads to Submitted, 401 asks again for card and birth date
        // and passes back 01021990, and 7 fails with a MessageException holding the server
        // message.
        assertEquals("a@b.sg", ((ResetState.Details) verified(0)).getEmail());
        assertEquals("8001", asked.getIpc());
        assertTrue(verified(406) instanceof ResetState.Submitted);
        assertEquals("01021990", ((ResetState.IpcDob) verified(401)).getDob());
        Throwable error = ((ResetState.Failure) verified(7)).getThrowable();
        assertEquals("Card not found", ((MessageException) error).getErrorMessage());
    }
}
