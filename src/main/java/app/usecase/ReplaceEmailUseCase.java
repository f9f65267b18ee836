/*
 * Validates a replacement email address locally, then submits the form through applyVoucher and
 * reports progress as PayState values. An invalid address yields a single Message for the email
 * field and sends nothing. A valid one emits Idle, then Done when the reply's error code is 0,
 * then Loading, or Failure in place of the rest when anything fails.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.forms.UpdateIpcEmailForm;
import api.response.UpdateIpcEmailResponse;
import app.profile.api.UserApi;
import app.state.PayState;
import util.Validators;

public final class ReplaceEmailUseCase {
    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public ReplaceEmailUseCase(
            UserApi authenticationRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    private PayState parseResponse(UpdateIpcEmailResponse response) throws MessageException {
        // Throwing here instead of returning a state lets one onErrorReturn handle both transport
        // errors and error codes. A null message becomes a fixed generic text.
        if (response.getErrorCode() != 0) {
            String message;
            throw new MessageException((message = response.getErrorMessage()) == null
                    ? "Oops something went wrong, please try later."
                    : message
            );
        }

        return PayState.Done.INSTANCE;
    }

    public final Observable<PayState> replaceEmail(
            UpdateIpcEmailForm form
    ) {
        final Observable<PayState> observable;
        if (!Validators.INSTANCE.isValidEmail(form.getEmail())) {
            // No schedulers apply here, so the Message arrives synchronously on subscription.
            observable = Observable.just(
                    new PayState.Message(
                            "email",
                            "Invalid email"
                    )
            );
        } else {
            // Loading is concatenated after the request's Done, so on success the last state seen
            // is Loading, not Done.
            observable = Observable.concat(
                    authenticationRepository.applyVoucher(form).map(response -> {
                        return parseResponse(response);
                    }),
                    Observable
                            .just(PayState.Loading.INSTANCE)
            )
                    .cast(PayState.class)
                    .onErrorReturn(throwable -> {
                        return new PayState.Failure(throwable);
                    })
                    .startWith(PayState.Idle.INSTANCE)
                    .subscribeOn(backgroundThread.getScheduler())
                    .observeOn(mainThread.getScheduler());
        }

        return observable;
    }
}
