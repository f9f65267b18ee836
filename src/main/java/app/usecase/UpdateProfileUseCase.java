/*
 * Sends a CheckIpcDobForm through searchUsers and reports the outcome as AuthState values. The
 * stream emits Idle, then Details holding the reply's email, ipc and dob, then Submitted. All of
 * it is produced on the background scheduler and observed on the main scheduler. A failed request
 * or a non-zero error code replaces the remaining states with Failure.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.forms.CheckIpcDobForm;
import api.response.CheckIpcDobResponse2;
import app.profile.api.UserApi;
import app.state.AuthState;

public final class UpdateProfileUseCase {
    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public UpdateProfileUseCase(
            UserApi authenticationRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    private AuthState parseResponse(CheckIpcDobResponse2 response) throws MessageException {
        // Throwing makes onErrorReturn emit Failure and stops concat before Submitted. A null
        // message falls back to a generic text.
        if (response.getErrorCode() != 0) {
            String message;
            throw new MessageException((message = response.getErrorMessage()) == null
                    ? "Oops something went wrong, please try later."
                    : message
            );
        }

        return new AuthState.Details(response.getEmail(), response.getIpc(), response.getDob());
    }

    public final Observable<AuthState> updateProfile(
            CheckIpcDobForm form
    ) {
        // Unlike the email use cases, there is no local validation here, so every call performs
        // the request.
        final Observable<AuthState> observable = Observable.concat(
                authenticationRepository
                        .searchUsers(form)
                        .map(response -> {
                            return parseResponse(response);
                        }),
                Observable.just(AuthState.Submitted.INSTANCE)
        )
                .cast(AuthState.class)
                .onErrorReturn(throwable -> {
                    return new AuthState.Failure(throwable);
                })
                .startWith(AuthState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }
}
