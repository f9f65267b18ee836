/*
 * Turns a setting on or off and reports progress as SessionState. Turning it on pairs a server
 * call, UserApi.removeUser with the access token, with a local SettingsApi.setMuted(true), and the
 * server code decides the result. Turning it off only updates the local setting. Both branches
 * start with Started, run on the background scheduler and deliver on the main one.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.GenericResponse2;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.state.SessionState;

public final class ToggleSettingUseCase {

    private final SettingsApi settingsRepository;
    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public ToggleSettingUseCase(SettingsApi settingsRepository, UserApi authenticationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.settingsRepository = settingsRepository;
        this.authenticationRepository = authenticationRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<SessionState> setSetting(boolean enabled) {
        String token = this.authenticationRepository.getAccessToken();
        Observable settingRequest;
        // The zip combiner waits for one item from each source. A zero code gives Expired; any
        // other code throws from validateSettingResponse and becomes Failure. The sequence is
        // therefore Started, then Expired or Failure.
        if (enabled) {
            // Enabling needs both the server call and the local setting to complete
            settingRequest = Observable.zip(this.authenticationRepository.removeUser(token),
                            this.settingsRepository.setMuted(enabled),
                            (GenericResponse2 settingResponse, Boolean toggled) -> ToggleSettingUseCase.this.validateSettingResponse(settingResponse))
                    .cast(SessionState.class)
                    .onErrorReturn(ToggleSettingUseCase::toSettingError)
                    .startWith(SessionState.Started.INSTANCE)
                    .subscribeOn(this.backgroundThread.getScheduler())
                    .observeOn(this.mainThread.getScheduler());
        } else {
            // Emits Started, then Expired for each setMuted item, then Ended when setMuted
            // completes. An error gives Started then Failure, without Ended.
            settingRequest = Observable.concat(
                this.settingsRepository.setMuted(enabled).map(ToggleSettingUseCase::toSettingDone),
                Observable.just(SessionState.Ended.INSTANCE)
            ).cast(SessionState.class)
                    .onErrorReturn(ToggleSettingUseCase::toSettingFailure)
                    .startWith(SessionState.Started.INSTANCE)
                    .subscribeOn(this.backgroundThread.getScheduler())
                    .observeOn(this.mainThread.getScheduler());
        }
        return settingRequest;
    }

    private static SessionState toSettingError(Throwable it) {
        return new SessionState.Failure(it);
    }

    private static SessionState.Expired toSettingDone(Boolean it) {
        return SessionState.Expired.INSTANCE;
    }

    private static SessionState toSettingFailure(Throwable it) {
        return new SessionState.Failure(it);
    }

    /**
     * Any nonzero code ends in a MessageException carrying the server message, or a fixed fallback
     * when that message is null.
     */
    private final SessionState validateSettingResponse(GenericResponse2 response) throws MessageException {
        if (response.getErrorCode() == 0) {
            return SessionState.Expired.INSTANCE;
        } else {
            this.settingsRepository.setMuted(false);
            String msg = response.getErrorMessage();
            if (msg == null) {
                msg = "Oops something went wrong, please try again later.";
            }

            throw new MessageException(msg);
        }
    }
}
