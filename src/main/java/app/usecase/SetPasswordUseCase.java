/*
 * Validates a new password locally and, if it passes, submits the form through UserApi, reporting
 * LoginState2 values. A rule failure returns a single Error keyed to the password field, without
 * any request. Only a valid form reaches the network, which emits LoggedOut first and then
 * LoggedIn or Failure on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.LoginResponse2;
import app.forms.SetPasswordForm;
import app.profile.api.UserApi;
import app.state.LoginState2;

public final class SetPasswordUseCase {

    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public SetPasswordUseCase(UserApi authenticationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<LoginState2> setPassword(SetPasswordForm form) {
        // Checks run in order and the first failure wins: length below 8, then no digit, then
        // digits only, then no letter or digit, then a confirmation mismatch.
        if (form.getPassword().length() < 8) {
            Observable result = Observable.just(new LoginState2.Error("password", "Password must be at least 8 characters long and contain both alphabets (A-Z) and numbers (0-9)"));
            return result;
        }

        // No digit
        String input = form.getPassword();
        Regex password;
        if (!new Regex("[0-9]").containsMatchIn(input)) {
            Observable result = Observable.just(new LoginState2.Error("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"));
            return result;
        }

        // Digits only
        password = new Regex("[0-9]+");
        input = form.getPassword();
        // matches requires the whole input to be digits. So "12345678" is rejected here, while
        // "abc12345" passes on to the next check.
        if (password.matches(input)) {
            Observable result = Observable.just(new LoginState2.Error("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"));
            return result;
        }

        input = form.getPassword();
        password = new Regex("[A-Za-z0-9]+");
        if (!password.containsMatchIn(input)) {
            Observable result = Observable.just(new LoginState2.Error("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"));
            return result;
        } else if (!StringsKt.equals(form.getPassword(), form.getConfirmPassword(), false)) {
            Observable result = Observable.just(new LoginState2.Error("password", "Passwords do not match"));
            return result;
        } else {
            // The form is sent unchanged. An error from the request becomes Failure instead of
            // reaching onError.
            Observable result = this.authenticationRepository.searchSummary(form)
                    .map(SetPasswordUseCase::toPasswordSuccess)
                    .cast(LoginState2.class)
                    .onErrorReturn(SetPasswordUseCase::toPasswordError)
                    .startWith(LoginState2.LoggedOut.INSTANCE)
                    .subscribeOn(this.backgroundThread.getScheduler())
                    .observeOn(this.mainThread.getScheduler());
            return result;
        }
    }

    private static LoginState2.LoggedIn toPasswordSuccess(LoginResponse2 it) {
        return LoginState2.LoggedIn.INSTANCE;
    }

    private static LoginState2 toPasswordError(Throwable it) {
        return new LoginState2.Failure(it);
    }
}
