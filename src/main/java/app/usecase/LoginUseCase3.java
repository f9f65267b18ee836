/*
 * Turns login-related calls on three API collaborators into streams of LoginViewState for a screen
 * to render. Most public methods build an RxJava Observable that works on the background
 * scheduler, delivers on the main scheduler, maps each success value to a state and ends with a
 * final state instead of an onError. Five of the flows emit SignedOut first through startWith, and
 * several finish with Verifying. The private helpers are the mapping functions; mapLoginResponse
 * signals an unrecognized code by throwing, which onErrorReturn then turns into Failure.
 */
package app.usecase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Objects;

import kotlin.Pair;

import app.profile.api.SettingsApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.domain.error.MessageException;
import app.model.User;
import app.forms.LoginForm;
import app.forms.SocialLoginForm;
import api.response.AppleLoginRequest;
import api.response.AppleTokenResponse2;
import api.response.GenericResponse2;
import api.response.LoginResponse2;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.LoginViewState;
import util.Validators;

public final class LoginUseCase3 {
    private final UserApi authenticationRepository;
    private final TeamApi userRepository;
    private final SettingsApi settingsRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    /**
     * Every dependency goes through requireNonNull, so a missing collaborator fails here with its
     * parameter name rather than later inside a stream.
     */
    public LoginUseCase3(
            UserApi authenticationRepository,
            TeamApi userRepository,
            SettingsApi settingsRepository,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        this.authenticationRepository = Objects.requireNonNull(authenticationRepository, "authenticationRepository");
        this.userRepository = Objects.requireNonNull(userRepository, "userRepository");
        this.settingsRepository = Objects.requireNonNull(settingsRepository, "settingsRepository");
        this.mainThread = Objects.requireNonNull(mainThread, "mainThread");
        this.backgroundThread = Objects.requireNonNull(backgroundThread, "backgroundThread");
    }

    public final Observable<LoginViewState> signIn(LoginForm form) {
        Objects.requireNonNull(form, "form");
        // A plain call made as soon as signIn runs, on the caller's thread and before any
        // subscription; only the zipped sources below are tied to subscription.
        settingsRepository.toggleNotifications(true);
        // zip waits for one item from each of the four sources and emits one combined RememberMe
        // built from the isArchived value; it emits no more items than the shortest source, and an
        // error from any source becomes Failure. Subscribers see SignedOut, then RememberMe or
        // Failure.
        Observable<LoginViewState> loginObservable = Observable
                .zip(
                        authenticationRepository.filterSummary(form),
                        settingsRepository.setHighlight(form.isStayLoggedIn()),
                        settingsRepository.setMuted(false),
                        settingsRepository.isArchived(),
                        (loginResponse, paymentToggle, rememberSettings, isAutoAccount) -> loggedInState(isAutoAccount)
                )
                .cast(LoginViewState.class)
                .onErrorReturn(LoginUseCase3::mapLoginError)
                .startWith(LoginViewState.SignedOut.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return loginObservable;
    }

    public final Observable<LoginViewState> enableAutoRenew() {
        // Observable.just takes an already computed value, so setAutoRenew(true) is evaluated when
        // this method runs; the schedulers only move the emission of Verifying to the main thread.
        Observable<LoginViewState> toggleObservable = Observable
                .just(settingsRepository.setAutoRenew(true))
                .map(result -> LoginViewState.Verifying.INSTANCE)
                .cast(LoginViewState.class)
                .onErrorReturn(LoginUseCase3::mapSettingsError)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return toggleObservable;
    }

    public final Observable<LoginViewState> resetUserRelatedData() {
        // Whatever checkEmailExists emits is mapped to Verifying; the request's own result does
        // not affect the state, and an error becomes Failure.
        Observable<LoginViewState> requestObservable = authenticationRepository
                .checkEmailExists("")
                .map(result -> LoginViewState.Verifying.INSTANCE)
                .cast(LoginViewState.class)
                .onErrorReturn(LoginUseCase3::mapEmptyError)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return requestObservable;
    }

    public final Observable<LoginViewState> signInWithForm(SocialLoginForm form) {
        Objects.requireNonNull(form, "form");
        // The form is paired with the checkout response so mapLoginResponse can put it into
        // EmailSent or SsoLogin. flatMap follows each mapped state with Verifying, so a good run
        // emits SignedOut, the mapped state, then Verifying, while a code that makes
        // mapLoginResponse throw yields SignedOut then Failure.
        Observable<LoginViewState> formObservable = Observable
                .zip(
                        authenticationRepository
                                .checkout(form)
                                .map(result -> new Pair<>(result, form)),
                        settingsRepository.setHighlight(form.isStayLoggedIn()),
                        settingsRepository.setMuted(false),
                        settingsRepository.isArchived(),
                        (resultPair, paymentToggle, rememberSettings, isAutoAccount) -> mapLoginResponse(
                                resultPair,
                                isAutoAccount
                        )
                )
                .flatMap(state -> Observable.concat(Observable.just(state), Observable.just(LoginViewState.Verifying.INSTANCE)))
                .cast(LoginViewState.class)
                .onErrorReturn(LoginUseCase3::mapFormError)
                .startWith(LoginViewState.SignedOut.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return formObservable;
    }

    public final Observable<LoginViewState> requestPasswordReset(String email) {
        Objects.requireNonNull(email, "email");
        Observable<LoginViewState> resetObservable;
        // An invalid email yields a single InvalidEmail with no startWith and no schedulers, so it
        // is emitted at once on the subscribing thread and no request is made.
        if (!Validators.INSTANCE.isValidEmail(email)) {
            resetObservable = Observable.just(
                    new LoginViewState.InvalidEmail("Please enter a valid email")
            );
        } else {
            // concat subscribes to the Verifying source only after fetchUser completes, giving
            // SignedOut, the mapped status state, then Verifying; an error from fetchUser skips
            // Verifying and ends with Failure.
            resetObservable = Observable.concat(
                    authenticationRepository
                            .fetchUser(email)
                            .map(response -> LoginUseCase3.this.mapAuthResult(response)),
                    Observable.just(LoginViewState.Verifying.INSTANCE)
            )
                    .cast(LoginViewState.class)
                    .onErrorReturn(LoginUseCase3::mapAuthError)
                    .startWith(LoginViewState.SignedOut.INSTANCE)
                    .subscribeOn(backgroundThread.getScheduler())
                    .observeOn(mainThread.getScheduler());
        }
        return resetObservable;
    }

    public final Observable<LoginViewState> submitRequest(AppleLoginRequest request) {
        Objects.requireNonNull(request, "request");
        // startWith sits before onErrorReturn here, yet SignedOut still comes first and an error
        // from confirmChoice or the token mapping still ends the stream with Failure.
        Observable<LoginViewState> resetRequestObservable = authenticationRepository
                .confirmChoice(request)
                .flatMap(response -> LoginUseCase3.this.toAppleTokenState(response))
                .startWith(LoginViewState.SignedOut.INSTANCE)
                .onErrorReturn(LoginUseCase3::mapRequestError)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return resetRequestObservable;
    }

    public final Observable<LoginViewState> refreshAccount(boolean rememberPreference) {
        // The id is read once, when this method is called, so the Observable keeps using it even
        // if the stored id changes before subscription.
        String accountId = authenticationRepository.getUserId();
        // The settings branch (loadSettings, then isArchived, emitted as RememberMe) runs first;
        // setHighlight is subscribed only after that branch completes, and each of its values
        // becomes Verifying, so an error in the first branch skips setHighlight entirely.
        Observable<LoginViewState> refreshObservable = Observable.concat(
                authenticationRepository
                        .loadSettings(accountId)
                        .flatMap(LoginUseCase3.this::loadSettingsAfterAuth)
                        .map(LoginUseCase3::toToggleState),
                settingsRepository
                        .setHighlight(rememberPreference)
                        .flatMap(LoginUseCase3::toIdleObservable)
        )
                .cast(LoginViewState.class)
                .onErrorReturn(LoginUseCase3::mapToggleError)
                .startWith(LoginViewState.SignedOut.INSTANCE)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return refreshObservable;
    }

    public final Observable<LoginViewState> loadRememberMe() {
        // A true result from isVerified maps to Reset and false to Verifying; an error becomes
        // Failure.
        Observable<LoginViewState> settingsObservable = settingsRepository
                .isVerified()
                .map(LoginUseCase3::mapBooleanToState)
                .cast(LoginViewState.class)
                .onErrorReturn(LoginUseCase3::mapSettingsLoadError)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return settingsObservable;
    }

    public final Observable<LoginViewState> loadUser() {
        // Each User from getTier is wrapped as PreviousUser; errors here become Verifying rather
        // than Failure, see mapUserError.
        Observable<LoginViewState> userObservable = userRepository
                .getTier()
                .map(LoginUseCase3::toUserState)
                .cast(LoginViewState.class)
                .onErrorReturn(LoginUseCase3::mapUserError)
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
        return userObservable;
    }

    private static LoginViewState mapLoginError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    /**
     * rememberEnabled is the isArchived result handed over by signIn's zip.
     */
    private LoginViewState loggedInState(boolean rememberEnabled) {
        return new LoginViewState.RememberMe(rememberEnabled);
    }

    private static LoginViewState mapSettingsError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    private static LoginViewState mapEmptyError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    private static LoginViewState mapFormError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    private LoginViewState mapAuthResult(GenericResponse2 errorResponse) {
        return mapStatusToState(errorResponse);
    }

    private static LoginViewState mapAuthError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    private Observable<LoginViewState> toAppleTokenState(AppleTokenResponse2 token) {
        // Exactly one state per response: an empty id token gives Rejected with a fixed message,
        // and any non-empty token is passed on unchanged in TokenReceived.
        Observable<LoginViewState> resultObservable = token.getIdToken().length() > 0
                ? Observable.just(new LoginViewState.TokenReceived(token.getIdToken()))
                : Observable.just(new LoginViewState.Rejected("Unable to get Apple Token!"));
        return resultObservable;
    }

    private LoginViewState mapStatusToState(GenericResponse2 errorResponse) {
        // Code 1 maps to Unverified and 0 to Registered; any other code, e.g. 2 or -1, falls
        // through to Initial.
        if (errorResponse.getErrorCode() == 1) {
            return LoginViewState.Unverified.INSTANCE;
        } else if (errorResponse.getErrorCode() == 0) {
            return LoginViewState.Registered.INSTANCE;
        }
        return LoginViewState.Initial.INSTANCE;
    }

    private static LoginViewState mapRequestError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    private LoginViewState mapLoginResponse(
            Pair<LoginResponse2, SocialLoginForm> resultPair,
            boolean rememberEnabled
    ) {
        // The catch rethrows the throwable unchanged through rethrow, so the MessageException
        // below, or any runtime exception from the getters, leaves as thrown and zip routes it to
        // onErrorReturn.
        try {
            LoginViewState resultState;
            // Code 0 gives Verified with the isArchived flag, 411 gives EmailSent and 3 gives
            // SsoLogin; any other code, e.g. 5, reaches the else branch and throws.
            if (resultPair.getFirst().getErrorCode() == 0) {
                resultState = new LoginViewState.Verified(rememberEnabled);
            } else if (resultPair.getFirst().getErrorCode() == 411) {
                String email;
                // A null email is replaced so the state always receives a non-null string together
                // with the original form.
                if ((email = resultPair.getFirst().getEmail()) == null) {
                    email = "";
                }
                resultState = new LoginViewState.EmailSent(email, resultPair.getSecond());
            } else if (resultPair.getFirst().getErrorCode() == 3) {
                String email;
                if ((email = resultPair.getFirst().getEmail()) == null) {
                    email = "";
                }
                resultState = new LoginViewState.SsoLogin(email, resultPair.getSecond());
            } else {
                // Uses the server's error message when present, otherwise fixed fallback text;
                // throwing is how an unrecognized code becomes a Failure state.
                throw new MessageException(
                        resultPair.getFirst().getErrorMessage() != null ? resultPair.getFirst().getErrorMessage() : "Oops something went wrong, please try later.");
            }
            return resultState;
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    /**
     * Chained after loadSettings: each item it emits starts an isArchived query, whose Boolean
     * then becomes RememberMe.
     */
    private ObservableSource<Boolean> loadSettingsAfterAuth(LoginResponse2 authResponse) {
        return settingsRepository.isArchived();
    }

    private static LoginViewState.RememberMe toToggleState(Boolean it) {
        return new LoginViewState.RememberMe(it);
    }

    /**
     * Any Boolean from setHighlight yields a single Verifying.
     */
    private static Observable<LoginViewState> toIdleObservable(Boolean it) {
        return Observable.just(LoginViewState.Verifying.INSTANCE);
    }

    private static LoginViewState mapToggleError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    /**
     * Unboxes the Boolean and picks between two singleton states.
     */
    private static LoginViewState mapBooleanToState(Boolean it) {
        return it ? LoginViewState.Reset.INSTANCE : LoginViewState.Verifying.INSTANCE;
    }

    private static LoginViewState mapSettingsLoadError(Throwable it) {
        return new LoginViewState.Failure(it);
    }

    private static LoginViewState.PreviousUser toUserState(User user) {
        return new LoginViewState.PreviousUser(user);
    }

    /**
     * Any error from loading the user yields Verifying, so loadUser never produces a Failure
     * state.
     */
    private static LoginViewState mapUserError(Throwable it) {
        return LoginViewState.Verifying.INSTANCE;
    }

    // Throws the given throwable as is, without wrapping it in an unchecked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast to T is unchecked and erased at run time, so checked and unchecked throwables
        // alike pass through; the RuntimeException return type lets callers write throw rethrow(e)
        // to end a branch, though the method never returns.
        throw (T) e;
    }
}
