/*
 * Turns account, team and settings API calls into streams of SocialLinkState for a screen to
 * render. Every public method builds an Observable that emits Idle first, maps the API results to
 * states, turns an error into a final LinkFail or Failure item, does its work on the background
 * scheduler and delivers it on the main scheduler. Most methods read the access token from UserApi
 * when they are called. The class keeps no state of its own between calls, so its methods need no
 * particular order.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.model.User;
import app.forms.SocialLoginForm;
import api.response.AppleLoginRequest;
import api.response.AppleTokenResponse2;
import api.response.GenericResponse2;
import app.profile.api.SettingsApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.SocialLinkState;

public final class AccountInteractor {

    /**
     * UserApi gives the access token and also backs removeUser and confirmChoice.
     */
    private final UserApi authenticationRepository;
    /**
     * TeamApi backs the link call, the three team checks, getTier and getTeamDetails.
     */
    private final TeamApi userRepository;
    /**
     * SettingsApi backs the muted, highlight, subscribed and verified flags.
     */
    private final SettingsApi settingsRepository;

    /**
     * Every chain ends with observeOn on this scheduler.
     */
    private final MainScheduler mainThread;
    /**
     * Every chain does its upstream work through subscribeOn on this scheduler.
     */
    private final BackgroundScheduler backgroundThread;

    public AccountInteractor(UserApi authenticationRepository,
                             TeamApi userRepository,
                             SettingsApi settingsRepository,
                             MainScheduler mainThread,
                             BackgroundScheduler backgroundThread) {

        this.authenticationRepository = authenticationRepository;
        this.userRepository = userRepository;
        this.settingsRepository = settingsRepository;

        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * Emits Idle, then a LinkSuccess or LinkFail for each createTeam response, both carrying the
     * form's provider. Error code 0 gives LinkSuccess and any other code, such as 1, gives
     * LinkFail. A stream error also ends in LinkFail, not Failure.
     */
    public final Observable<SocialLinkState> linkSocialAccount(SocialLoginForm form) {
        // The token is read once, when this method runs, and not again when the Observable is
        // subscribed.
        String token = authenticationRepository.getAccessToken();

        return userRepository.createTeam(token, form.getProvider(), form.getToken())
                .map(it -> it.getErrorCode() == 0?
                        new SocialLinkState.LinkSuccess(form.getProvider()) :
                        new SocialLinkState.LinkFail(form.getProvider()))
                .cast(SocialLinkState.class)
                .onErrorReturn(it -> new SocialLinkState.LinkFail(form.getProvider()))
                .startWith(SocialLinkState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    /**
     * concat waits for isTeamFull to complete, so the order is Idle, then one Opened for each
     * value it emits (the value itself is discarded), then Loading. If isTeamFull fails, Loading
     * is skipped and a Failure ends the stream.
     */
    public final Observable<SocialLinkState> loadUserProfile() {
        String token = authenticationRepository.getAccessToken();

        return Observable.concat(
                userRepository.isTeamFull(token).map(it -> (SocialLinkState) SocialLinkState.Opened.INSTANCE),
                Observable.just(SocialLinkState.Loading.INSTANCE)
        )
                .cast(SocialLinkState.class)
                .onErrorReturn(SocialLinkState.Failure::new)
                .startWith(SocialLinkState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());

    }

    /**
     * Same sequence as loadUserProfile, but each isTeamMember value becomes Cancelled.
     */
    public final Observable<SocialLinkState> loadUserAvatar() {
        String token = authenticationRepository.getAccessToken();

        return Observable.concat(
                userRepository.isTeamMember(token).map(it -> (SocialLinkState) SocialLinkState.Cancelled.INSTANCE),
                Observable.just(SocialLinkState.Loading.INSTANCE)
        )
                .cast(SocialLinkState.class)
                .onErrorReturn(SocialLinkState.Failure::new)
                .startWith(SocialLinkState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    /**
     * Same sequence as loadUserProfile, but each isTeamActive value becomes Closed.
     */
    public final Observable<SocialLinkState> loadUserEmail() {
        String token = authenticationRepository.getAccessToken();

        return Observable.concat(
                userRepository.isTeamActive(token).map(it -> (SocialLinkState) SocialLinkState.Closed.INSTANCE),
                Observable.just(SocialLinkState.Loading.INSTANCE)
        )
                .cast(SocialLinkState.class)
                .onErrorReturn(SocialLinkState.Failure::new)
                .startWith(SocialLinkState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    /**
     * With deactivate true, zip subscribes to removeUser and setMuted(true) together and pairs
     * their items in order. Only the removeUser response decides the state, through
     * toSignInResult, so a non-zero error code ends the stream with a Failure that carries the
     * server message. If either source emits nothing, only Idle is seen.
     */
    public final Observable<SocialLinkState> loadSettings(boolean deactivate) {
        final Observable<SocialLinkState> observable;
        final String token = authenticationRepository.getAccessToken();

        if (deactivate) {
            observable = Observable.zip(
                    authenticationRepository.removeUser(token),
                    settingsRepository.setMuted(deactivate),
                    (t1, t2) -> toSignInResult(t1))
                    .cast(SocialLinkState.class)
                    .onErrorReturn(SocialLinkState.Failure::new)
                    .startWith(SocialLinkState.Idle.INSTANCE)
                    .subscribeOn(backgroundThread.getScheduler())
                    .observeOn(mainThread.getScheduler());
        } else {
            // With deactivate false, only setMuted(false) runs. Its value is discarded and each
            // emission becomes Reset.
            observable = settingsRepository.setMuted(deactivate)
                    .map(it -> (SocialLinkState) SocialLinkState.Reset.INSTANCE)
                    .cast(SocialLinkState.class)
                    .onErrorReturn(SocialLinkState.Failure::new)
                    .startWith(SocialLinkState.Idle.INSTANCE)
                    .subscribeOn(backgroundThread.getScheduler())
                    .observeOn(mainThread.getScheduler());
        }

        return observable;
    }

    /**
     * Emits Idle, then Reset for each setHighlight result whatever its value, or Failure on error.
     */
    public final Observable<SocialLinkState> updateNotificationSettings(boolean highlight) {

        return settingsRepository.setHighlight(highlight)
                .map(it -> (SocialLinkState) SocialLinkState.Reset.INSTANCE)
                .cast(SocialLinkState.class)
                .onErrorReturn(SocialLinkState.Failure::new)
                .startWith(SocialLinkState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());

    }

    /**
     * flatMap lets toAppleTokenObservable return an Observable for each confirmChoice response.
     * Idle still comes first, and any error, including one thrown inside that helper, ends the
     * stream with Failure.
     */
    public final Observable<SocialLinkState> signIn(AppleLoginRequest request) {

        return authenticationRepository.confirmChoice(request)
                .flatMap(it -> toAppleTokenObservable(it))
                .startWith(SocialLinkState.Idle.INSTANCE)
                .onErrorReturn(SocialLinkState.Failure::new)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    /**
     * An id token of length 1 or more gives AppleAuthToken holding that token. An empty token
     * gives AppleTokenFail with a fixed message.
     */
    private Observable<SocialLinkState> toAppleTokenObservable(AppleTokenResponse2 it) {
        return Observable.just(it.getIdToken()
                .length() > 0 ?
                new SocialLinkState.AppleAuthToken(it.getIdToken()) :
                new SocialLinkState.AppleTokenFail("Unable to get Apple Token!"));
    }

    // A non-zero error code is raised as a MessageException carrying the server message
    private SocialLinkState toSignInResult(GenericResponse2 it) throws MessageException {

        if (it.getErrorCode() != 0) {
            settingsRepository.setMuted(false);
            String resultReset = it.getErrorMessage();
            // A null server message falls back to a generic text. The thrown exception travels
            // through zip to loadSettings' onErrorReturn and reaches the subscriber as Failure.
            throw new MessageException(resultReset != null ? resultReset : "Oops something went wrong, please try again later.");
        } else {
            return SocialLinkState.Reset.INSTANCE;
        }
    }

    /**
     * zip waits for one item from each of the three sources before combining them. If any source
     * fails, the stream ends with Failure after Idle.
     */
    public final Observable<SocialLinkState> loadProfileData() {
        return Observable.zip(
                settingsRepository.isSubscribed(),
                settingsRepository.isVerified(),
                userRepository.getTier(),
                (t1, t2, t3) -> combineProfileState(t1, t2, t3))
                .cast(SocialLinkState.class)
                .onErrorReturn(SocialLinkState.Failure::new)
                .startWith(SocialLinkState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    /**
     * Each provider flag is true when its id string is non-empty: an fbId of "123" gives true and
     * "" gives false.
     */
    private SocialLinkState.Flags combineProfileState(Boolean isSubscribed, Boolean isVerified, User userProfile) {
        // The screen sets its fingerprint switch from the first flag and stay logged in from the second.
        return new SocialLinkState.Flags(isVerified, isSubscribed,
                userProfile.getFbId().length() > 0,
                userProfile.getGoogleId().length() > 0,
                userProfile.getAppleId().length() > 0);
    }

    /**
     * Emits Idle, then a Profile wrapping each getTeamDetails result, or Failure on error.
     */
    public final Observable<SocialLinkState> loadMemberDetails() {
        String token = authenticationRepository.getAccessToken();

        return userRepository.getTeamDetails(token)
                .map(SocialLinkState.Profile::new)
                .cast(SocialLinkState.class)
                .onErrorReturn(SocialLinkState.Failure::new)
                .startWith(SocialLinkState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }
}
