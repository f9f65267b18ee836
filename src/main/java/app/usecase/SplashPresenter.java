/*
 * Decides the splash outcome as LoadState streams. splashState answers synchronously from whether
 * an access token is stored. loadSplashState combines the pin check, an auto-renew call and the
 * token into one state through resolveSplashState. loadSettings and resumeSession make settings
 * calls whose responses are ignored and only signal readiness or resume. The scheduled streams run
 * on the background scheduler, are observed on the main scheduler and start with Idle.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.AppSettingsResponse;
import api.response.GenericResponse2;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.state.LoadState;

public final class SplashPresenter {

  private final UserApi authRepository;
  private final SettingsApi settingsRepository;

  private final MainScheduler mainThreadScheduler;
  private final BackgroundScheduler backgroundScheduler;

  public SplashPresenter(UserApi authenticationRepository, SettingsApi settingsRepository,
      MainScheduler mainThread, BackgroundScheduler backgroundThread) {
    this.authRepository = authenticationRepository;
    this.settingsRepository = settingsRepository;

    this.mainThreadScheduler = mainThread;
    this.backgroundScheduler = backgroundThread;
  }

  private static LoadState.Ready toSettingsResult(AppSettingsResponse response) {
    return LoadState.Ready.INSTANCE;
  }

  private static LoadState toErrorState(Throwable throwable) {
    return new LoadState.Error(throwable);
  }

  private static LoadState resolveSplashWithFlags(SplashPresenter presenter,
      boolean hasPinCode, boolean cardScanned, String jwt) {
    return presenter.resolveSplashState(hasPinCode, jwt);
  }

  private static LoadState.Resume toResumeResult(GenericResponse2 response) {
    return LoadState.Resume.INSTANCE;
  }

  // a failed device registration still lets the app resume
  private static LoadState toResumeState(Throwable throwable) {
    return LoadState.Resume.INSTANCE;
  }

  /**
   * Emits Initial when no token is stored, otherwise Finished, and then always Resume; there are
   * no schedulers, so both items arrive on the subscribing thread.
   */
  public Observable<LoadState> splashState() {
    return Observable.concat(
        Observable.just(authRepository.getAccessToken().length() == 0
            ? LoadState.Initial.INSTANCE
            : LoadState.Finished.INSTANCE),
        Observable.just(LoadState.Resume.INSTANCE));
  }

  /**
   * The response from getSchedule is discarded: success gives Ready after Idle, and failure gives
   * Error.
   */
  public Observable<LoadState> loadSettings() {
    return this.settingsRepository
        .getSchedule()
        .map((response) -> {
              return toSettingsResult(response);
            }).cast(LoadState.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            }).startWith(LoadState.Idle.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * setAutoRenew(true) and getAccessToken run when this method is called, not on subscription. zip
   * waits for the item from isPinned, so the state appears only once the pin check has emitted.
   */
  public Observable<LoadState> loadSplashState() {
    return Observable
        .zip(
            this.settingsRepository.isPinned(),
            Observable.just(this.settingsRepository.setAutoRenew(true)),
            Observable.just(this.authRepository.getAccessToken()),
            (hasPinCode, _disposable, jwt) -> {
              return resolveSplashWithFlags(SplashPresenter.this, hasPinCode, _disposable, jwt);
            }).cast(LoadState.class)
        .onErrorReturn((throwable) -> {
              return toErrorState(throwable);
            }).startWith(LoadState.Idle.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());

  }

  /**
   * With no token it emits only Resume. Otherwise it emits Idle and then Resume, whether
   * getStatusByKey succeeds or fails, with the current language as the second argument.
   */
  public Observable<LoadState> resumeSession() {
    String accessToken = authRepository.getAccessToken();
    if (accessToken.length() == 0) {
      return Observable.just(LoadState.Resume.INSTANCE);
    }
    return this.settingsRepository
        .getStatusByKey(accessToken, this.settingsRepository.getLanguage())
        .map((response) -> {
              return toResumeResult(response);
            }).cast(LoadState.class)
        .onErrorReturn((throwable) -> {
              return toResumeState(throwable);
            }).startWith(LoadState.Idle.INSTANCE)
        .subscribeOn(backgroundScheduler.getScheduler())
        .observeOn(mainThreadScheduler.getScheduler());
  }

  /**
   * Each call first runs isHidden and enableTracking(true), whichever branch follows. Then a pin
   * gives Started; without one, an empty token gives Empty and a non-empty token gives Refreshing.
   */
  private LoadState resolveSplashState(boolean hasPinCode, String jwt) {
    this.settingsRepository.isHidden();
    this.settingsRepository.enableTracking(true);
    // a pin code takes precedence over the session token
    if (hasPinCode) {
      return LoadState.Started.INSTANCE;
    }
    if (jwt.length() <= 0) {
      return LoadState.Empty.INSTANCE;
    }
    return LoadState.Refreshing.INSTANCE;
  }
}
