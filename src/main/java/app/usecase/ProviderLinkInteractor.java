/*
 * Runs one locale-loading call for a given code and reports it as VerifyState items: Idle, a
 * Pending for each result, then Done, or Failure on error. The work runs on the background
 * scheduler and is delivered on the main one.
 */
package app.usecase;

import io.reactivex.Observable;

import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.VerifyState;

public final class ProviderLinkInteractor {

    private final UserApi authenticationRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public ProviderLinkInteractor(UserApi authenticationRepository,
                                  MainScheduler mainThread,
                                  BackgroundScheduler backgroundThread) {

        this.authenticationRepository = authenticationRepository;

        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<VerifyState> linkProvider(String ipc) {
        // The loaded value is discarded. Pending carries the ipc argument unchanged, and Done
        // comes only after loadLocale completes.
        return Observable.concat(
                authenticationRepository.loadLocale(ipc).map(it -> new VerifyState.Pending(ipc)),
                Observable.just(VerifyState.Done.INSTANCE)
        )
                .cast(VerifyState.class)
                .onErrorReturn(VerifyState.Failure::new)
                .startWith(VerifyState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }
}
