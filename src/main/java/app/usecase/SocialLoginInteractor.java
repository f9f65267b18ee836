/*
 * Exposes two server calls as ConfirmState streams, one taking a provider and token pair and one
 * taking a social login form. Both emit Idle, then map each response by its error code: 0 means
 * success, and any other code becomes a Failure wrapping a MessageException with the server
 * message. A stream error also becomes Failure. Work runs on the background scheduler and is
 * delivered on the main one.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.forms.SocialLoginForm;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.ConfirmState;

public final class SocialLoginInteractor {

    private final UserApi authenticationRepository;
    private final TeamApi userRepository;

    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public SocialLoginInteractor(UserApi authenticationRepository,
                                 TeamApi userRepository,
                                 MainScheduler mainThread,
                                 BackgroundScheduler backgroundThread) {

        this.authenticationRepository = authenticationRepository;
        this.userRepository = userRepository;

        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<ConfirmState> linkSocialProvider(String provider, String token) {
        return userRepository.inviteMember(provider, token)
                .map(it -> {
                    // A non-zero code yields a Failure item rather than an onError, so the chain
                    // completes normally afterwards. A null server message becomes an empty
                    // exception message.
                    if (it.getErrorCode() == 0) return (ConfirmState) ConfirmState.Done.INSTANCE;
                    String message = it.getErrorMessage();
                    return new ConfirmState.Failure(new MessageException(message != null ? message : ""));
                })
                .cast(ConfirmState.class)
                .onErrorReturn(ConfirmState.Failure::new)
                .startWith(ConfirmState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    public final Observable<ConfirmState> verifyAccount(SocialLoginForm form) {
        return authenticationRepository.checkout(form)
                .map(it -> {
                    // Success here maps to Loading rather than Done, so a good response shows Idle
                    // then Loading.
                    if (it.getErrorCode() == 0) return (ConfirmState) ConfirmState.Loading.INSTANCE;
                    String message = it.getErrorMessage();
                    return new ConfirmState.Failure(new MessageException(message != null ? message : ""));
                })
                .cast(ConfirmState.class)
                .onErrorReturn(ConfirmState.Failure::new)
                .startWith(ConfirmState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }
}
