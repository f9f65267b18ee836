package app.usecase;

import i.b.e_2;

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

    /**
     * Any nonzero code throws. A null message is replaced by the generic text, and an empty
     * message is passed through unchanged.
     */
    private PayState parseResponse(UpdateIpcEmailResponse response) throws MessageException {
        if (response.getErrorCode() != 0) {
            String message;
            throw new MessageException((message = response.getErrorMessage()) == null
                    ? "Oops something went wrong, please try later."
                    : message
            );
        }

        // A zero code yields Done, and nothing is read from the response.
        return PayState.Done.INSTANCE;
    }

    public final e_2<PayState> replaceEmail(
            UpdateIpcEmailForm form
    ) {
        final e_2<PayState> observable;
        // A null form throws here. An invalid address short-circuits to Message without any
        // request or scheduler steps.
        if (!Validators.INSTANCE.isValidEmail(form.getEmail())) {
            observable = e_2.u(
                    new PayState.Message(
                            "email",
                            "Invalid email"
                    )
            );
        } else {
            // Here Loading rather than Done is the second argument to e_2.f, and Done comes from
            // parseResponse on success.
            observable = e_2.f(
                    authenticationRepository.applyVoucher(form).v(response -> {
                        return parseResponse(response);
                    }),
                    e_2
                            .u(PayState.Loading.INSTANCE)
            )
                    .e(PayState.class)
                    .B(throwable -> {
                        return new PayState.Failure(throwable);
                    })
                    .E(PayState.Idle.INSTANCE)
                    .I(backgroundThread.getScheduler())
                    .y(mainThread.getScheduler());
        }

        return observable;
    }
}
