/*
 * Validates a new email address locally, then submits the form through applyVoucher and reports
 * progress as ReportState values. An invalid address short-circuits to a single Report for the
 * email field and sends no request. A valid one emits Idle, then Opened on success, then
 * Dismissed, or Failure if the request or the reply check fails.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.forms.UpdateIpcEmailForm;
import api.response.UpdateIpcEmailResponse;
import app.profile.api.UserApi;
import app.state.ReportState;
import util.Validators;

public final class ChangeEmailUseCase {
    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public ChangeEmailUseCase(
            UserApi authenticationRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * A non-zero error code throws, so onErrorReturn in changeEmail turns it into Failure. A null
     * message falls back to a fixed generic text.
     */
    private ReportState parseResponse(UpdateIpcEmailResponse response) throws MessageException {
        if (response.getErrorCode() != 0) {
            String message;
            throw new MessageException((message = response.getErrorMessage()) == null
                    ? "Oops something went wrong, please try later."
                    : message
            );
        }

        return ReportState.Opened.instance;
    }

    public final Observable<ReportState> changeEmail(
            UpdateIpcEmailForm form
    ) {
        final Observable<ReportState> observable;
        if (!Validators.INSTANCE.isValidEmail(form.getEmail())) {
            // This branch has no schedulers and no Idle start, so the Report is emitted at once on
            // the subscribing thread.
            observable = Observable.just(
                    new ReportState.Report(
                            "email",
                            "Invalid email"
                    )
            );
        } else {
            // concat emits Dismissed only after the request stream completes, and a thrown
            // MessageException skips it.
            observable = Observable.concat(
                    authenticationRepository.applyVoucher(form).map(response -> {
                        return parseResponse(response);
                    }),
                    Observable.just(ReportState.Dismissed.instance)
            )
                    .cast(ReportState.class)
                    .onErrorReturn(throwable -> {
                        return new ReportState.Failure(throwable);
                    })
                    .startWith(ReportState.Idle.instance)
                    .subscribeOn(backgroundThread.getScheduler())
                    .observeOn(mainThread.getScheduler());
        }

        return observable;
    }
}
