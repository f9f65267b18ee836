/*
 * Requests a password reset for an email address and reports progress as CardResult values. The
 * address is checked locally first, and a valid one is sent to UserApi.findUser. The response code
 * then decides between Success and a thrown MessageException, which onErrorReturn turns into
 * Failure.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.GenericResponse2;
import app.profile.api.UserApi;
import app.state.CardResult;
import util.Validators;

public final class ForgotPasswordUseCase {

    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public ForgotPasswordUseCase(UserApi authenticationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<CardResult> requestPasswordReset(String email) {
        Observable findUser;
        // An invalid address yields one Error keyed to the email field, with no Idle and no
        // request.
        if (!Validators.INSTANCE.isValidEmail(email)) {
            findUser = Observable.just(new CardResult.Error("email", "Invalid email"));
            return findUser;
        }

        // Success emits Idle, then Success, then Cancelled after the request completes. A nonzero
        // code throws inside map and ends the concat early, so the result is Idle then Failure and
        // Cancelled never follows.
        findUser = Observable.concat(
                this.authenticationRepository.findUser(email)
                    .map((response) -> toForgotResult(this,response)),
                Observable.just((CardResult)CardResult.Cancelled.INSTANCE)
        ).cast(CardResult.class)
                .onErrorReturn(ForgotPasswordUseCase::toForgotError)
                .startWith((CardResult) CardResult.Idle.INSTANCE).subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
        return findUser;
    }

    private static CardResult toForgotResult(ForgotPasswordUseCase this$0, GenericResponse2 it) throws MessageException {
        return this$0.checkForgotResponse(it);
    }

    private static CardResult toForgotError(Throwable it) {
        return new CardResult.Failure(it);
    }

    /**
     * Code 0 means success. Any other code throws, using the server message or a fixed fallback
     * when that message is null.
     */
    private final CardResult checkForgotResponse(GenericResponse2 response) throws MessageException {
        if (response.getErrorCode() == 0) {
            return CardResult.Success.INSTANCE;
        } else {
            String msg = response.getErrorMessage();
            if (msg == null) {
                msg = "Oops something went wrong, please try later.";
            }

            throw new MessageException(msg);
        }
    }
}
