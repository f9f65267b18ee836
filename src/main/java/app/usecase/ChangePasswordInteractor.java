/*
 * Validates a password-change form locally and sends it to the team API only when every check
 * passes, reporting progress as LoginState items. The checks run in a fixed order, and the first
 * one to fail returns a single Credentials item tagged with the input it concerns. That item has
 * no Idle before it and no scheduler switch, so it is emitted on the subscribing thread. A valid
 * form yields Idle, a Message with the server's text, then Done.
 */
package app.usecase;

import io.reactivex.Observable;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.forms.ChangePasswordForm;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.LoginState;

public final class ChangePasswordInteractor {

    private final UserApi authenticationRepository;
    private final TeamApi userRepository;

    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public ChangePasswordInteractor(UserApi authenticationRepository,
                                    TeamApi userRepository,
                                    MainScheduler mainThread,
                                    BackgroundScheduler backgroundThread) {

        this.authenticationRepository = authenticationRepository;
        this.userRepository = userRepository;

        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<LoginState> changePassword(ChangePasswordForm form) {
        // A 7-character current password such as "abc1234" stops here, before any other check
        // runs.
        if (form.getCurrentPassword().length() < 8) {
            return Observable.just(new LoginState.Credentials("password", "Current Password must be at least 8 characters long and contain both alphabets (A-Z) and numbers (0-9)"));
        }

        // The comparison is case-sensitive (ignoreCase false), so "Pass1234" and "pass1234" count
        // as a mismatch.
        if (!StringsKt.equals(form.getNewPassword(), form.getConfirmPassword(), false)) {
            return Observable.just(new LoginState.Credentials("match", "Passwords do not match"));
        }

        if (StringsKt.equals(form.getCurrentPassword(), form.getNewPassword(), false)) {
            return Observable.just(new LoginState.Credentials("password", "New password cannot be the same as old password"));
        }

        // matches needs the whole string to fit the pattern, so letters-and-spaces-only values
        // such as "abcdefgh" or "abcd efgh" are rejected, while "abcdefg1" passes on.
        if (new Regex("[a-zA-Z ]+").matches(form.getCurrentPassword())) {
            return Observable.just(new LoginState.Credentials("password", "Current Password must contain both alphabets (A-Z) and numbers (0-9)"));
        }

        // An all-digit current password such as "12345678" is rejected here.
        if (new Regex("[0-9]+").matches(form.getCurrentPassword())) {
            return Observable.just(new LoginState.Credentials("password", "Current Password must contain both alphabets (A-Z) and numbers (0-9)"));
        }

        // containsMatchIn looks for any letter or digit, so this rejects strings with neither,
        // such as "!!!!!!!!".
        if (!new Regex("[A-Za-z0-9]+").containsMatchIn(form.getCurrentPassword())) {
            return Observable.just(new LoginState.Credentials("password", "Current Password must contain both alphabets (A-Z) and numbers (0-9)"));
        }

        if (form.getNewPassword().length() < 8) {
            return Observable.just(new LoginState.Credentials("new password", "New Password must be at least 8 characters long and contain both alphabets (A-Z) and numbers (0-9)"));
        }

        // The new password needs at least one digit: "abcdefgh" fails here and "abcdefg1" passes.
        if (!new Regex("[0-9]").containsMatchIn(form.getNewPassword())) {
            return Observable.just(new LoginState.Credentials("new password", "New Password must contain both alphabets (A-Z) and numbers (0-9)"));
        }

        // After the digit check, an all-digit new password such as "12345678" is still rejected.
        if (new Regex("[0-9]+").matches(form.getNewPassword())) {
            return Observable.just(new LoginState.Credentials("new password", "New Password must contain both alphabets (A-Z) and numbers (0-9)"));
        }

        if (!new Regex("[A-Za-z0-9]+").containsMatchIn(form.getNewPassword())) {
            return Observable.just(new LoginState.Credentials("new password", "New Password must contain both alphabets (A-Z) and numbers (0-9)"));
        }

        // The token is read only after validation succeeds, so the API is never consulted for an
        // invalid form.
        final String token = authenticationRepository.getAccessToken();

        // concat emits the Message before Done. A null server message becomes an empty Message,
        // and an error skips Done and ends the stream with Failure.
        return Observable.concat(
                userRepository.authenticateTeam(token, form).map(it -> {
                    String message = it.getErrorMessage();
                    return (LoginState) new LoginState.Message(message != null ? message : "");
                }),
                Observable.just(LoginState.Done.INSTANCE)
        )
                .cast(LoginState.class)
                .onErrorReturn(LoginState.Failure::new)
                .startWith(LoginState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }
}
