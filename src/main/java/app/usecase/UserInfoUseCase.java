/*
 * Exposes user-related reads and writes as SocialState streams, some backed by the team API and
 * some by the local UserState store. The network methods read the access token at call time and
 * map request failures to Failure. The storage methods evaluate their store call as soon as they
 * are invoked and wrap the value, with no error mapping. Every stream subscribes on the background
 * scheduler and observes on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.profile.api.ProfileService;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.state.SocialState;
import model.UserState;

public final class UserInfoUseCase {

    private final UserApi authenticationRepository;
    private final TeamApi userRepository;
    private final ProfileService accountRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;
    private final UserState internalStorageManager;


    public UserInfoUseCase(
            UserApi authenticationRepository,
            TeamApi userRepository,
            ProfileService accountRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread,
            UserState internalStorageManager
    ) {
        this.authenticationRepository = authenticationRepository;
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
        this.internalStorageManager = internalStorageManager;
    }

    public final Observable<SocialState> loadUser() {
        final String accessToken = authenticationRepository.getAccessToken();

        // Each user from findTier becomes a Message with the user's name. Done follows only after
        // findTier completes, and there is no leading Idle.
        final Observable<SocialState> observable = Observable.concat(
                userRepository
                        .findTier(
                                accessToken
                        )
                        .map(user -> {
                            return new SocialState.Message(user.getName());}
                        ),
                Observable
                        .just(SocialState.Done.INSTANCE)
        )
                .cast(SocialState.class)
                .onErrorReturn(throwable -> {
                    return new SocialState.Failure(throwable);
                })
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }

    public final Observable<SocialState> loadStoredAccount() {
        final Observable<SocialState> observable = Observable
                .just(
                        internalStorageManager.getPreferences()
                )
                .map(update -> {
                    return new SocialState.Item(update.getMemberCard());
                })
                .cast(SocialState.class)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }

    public final Observable<SocialState> loadUserStatus() {
        final String accessKey = authenticationRepository.getAccessToken();

        final Observable<SocialState> observable = userRepository
                .leaveTeam(
                        accessKey
                )
                .map(response -> {
                    return SocialState.Cleared.INSTANCE;
                })
                .cast(SocialState.class)
                .onErrorReturn(throwable -> {
                    return new SocialState.Failure(throwable);
                })
                .startWith(SocialState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }

    public final Observable<SocialState> setStoredFlag(
            boolean flag
    ) {
        final Observable<SocialState> observable = Observable
                .just(
                        internalStorageManager.setVerified(flag)
                )
                .map(update -> {
                    return SocialState.Done.INSTANCE;
                })
                .cast(SocialState.class)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }

    public final Observable<SocialState> loadStoredFlag() {
        final Observable<SocialState> observable = Observable
                .just(
                        internalStorageManager.isLoggedIn()
                )
                .map(update -> {
                    return new SocialState.Flag(update);
                })
                .cast(SocialState.class)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return observable;
    }
}
