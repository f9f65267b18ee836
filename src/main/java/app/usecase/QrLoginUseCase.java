/*
 * Completes a QR-code login by sending the access token and the scanned key through UserApi. It
 * emits Idle first, then Success or Failure as SubmitState.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.QrLoginResponse2;
import app.profile.api.UserApi;
import app.state.SubmitState;

public final class QrLoginUseCase {

    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public QrLoginUseCase(UserApi authenticationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<SubmitState> loginWithQr(String qrKey) {
        String token = this.authenticationRepository.getAccessToken();
        // Stream errors become Failure, so subscribers get a state rather than onError. The work
        // runs on the background scheduler and results arrive on the main one.
        Observable<SubmitState> login = this.authenticationRepository.updateEmail(token, qrKey)
                .map(QrLoginUseCase::toQrLoginSuccess)
                .cast(SubmitState.class)
                .onErrorReturn(QrLoginUseCase::toQrLoginError)
                .startWith(SubmitState.Idle.INSTANCE)
                .subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
        return login;
    }

    /**
     * Every response is treated as success and the error code is not inspected. The response's
     * error message becomes the success text when present; otherwise the text is "Success".
     */
    private static SubmitState.Success toQrLoginSuccess(QrLoginResponse2 it) {
        String message;
        return new SubmitState.Success((message = it.getErrorMessage()) != null ? message : "Success");
    }

    private static SubmitState toQrLoginError(Throwable it) {
        return new SubmitState.Failure(it);
    }
}
