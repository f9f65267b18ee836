/*
 * Validates an onboarding email address locally, then submits the form through applyVoucher and
 * reports progress as RedeemState values. An invalid address produces a single Message for the
 * email field and sends no request. A valid one emits Idle, then Details built from the reply's
 * email and ipc, then Done, or Failure if the request fails or the reply carries an error code.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.forms.UpdateIpcEmailForm;
import api.response.UpdateIpcEmailResponse;
import app.profile.api.UserApi;
import app.state.RedeemState;
import util.Validators;

public final class OnBoardEmailUseCase {
    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public OnBoardEmailUseCase(
            UserApi authenticationRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    private RedeemState parseResponse(UpdateIpcEmailResponse response) throws MessageException {
        // A non-zero error code throws, so onErrorReturn in submitEmail maps it to Failure and
        // Done is never emitted. A null message is replaced with a generic text.
        if (response.getErrorCode() != 0) {
            String message;
            throw new MessageException((message = response.getErrorMessage()) == null
                    ? "Oops something went wrong, please try later."
                    : message
            );
        }
        return new RedeemState.Details(response.getEmail(), response.getIpc());
    }

    public final Observable<RedeemState> submitEmail(
            UpdateIpcEmailForm form
    ) {
        final Observable<RedeemState> observable;
        if (!Validators.INSTANCE.isValidEmail(form.getEmail())) {
            // Emitted without schedulers or a leading Idle, on whichever thread subscribes.
            observable = Observable.just(
                    new RedeemState.Message(
                            "email",
                            "Invalid email"
                    )
            );
        } else {
            // concat subscribes to the Done stream only after the applyVoucher stream completes,
            // which keeps Details before Done.
            observable = Observable.concat(
                    authenticationRepository.applyVoucher(form).map(response -> {
                        return parseResponse(response);
                    }),
                    Observable
                            .just(RedeemState.Done.INSTANCE)
            )
                    .cast(RedeemState.class)
                    .onErrorReturn(throwable -> {
                        return new RedeemState.Failure(throwable);
                    })
                    .startWith(RedeemState.Idle.INSTANCE)
                    .subscribeOn(backgroundThread.getScheduler())
                    .observeOn(mainThread.getScheduler());
        }

        return observable;
    }
}
