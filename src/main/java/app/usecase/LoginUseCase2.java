/*
 * Deletes the account for the given password through the profile service and reports the result as
 * an Outcome stream. The request runs on the background scheduler and the result is delivered on
 * the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.model.Outcome;
import app.profile.api.ProfileService;

public final class LoginUseCase2 {
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;
    private final ProfileService accountRepository;

    public LoginUseCase2(
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread,
            ProfileService accountRepository
    ) {
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
        this.accountRepository = accountRepository;
    }

    /**
     * Any successful deletion becomes Outcome.Idle and the reply is discarded, so callers
     * only see success or failure.
     */
    public final Observable<Outcome> deleteAccount(
            String password
    ) {
        final Observable<Outcome> observable = accountRepository
                .deleteAccount(password)
                .map(response -> {
                    return Outcome.Idle.INSTANCE;
                })
                .cast(Outcome.class)
                .onErrorReturn(throwable -> {
                    return new Outcome.Error(throwable);
                })
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }
}
