package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.AppSettingsResponse;
import api.response.GenericResponse2;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.state.SplashViewState;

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

  /**
   * Only the fact that settings refreshed is reported; the response content is not used here.
   */
  private static SplashViewState.SettingsLoaded toSettingsResult(AppSettingsResponse response) {
    return SplashViewState.SettingsLoaded.INSTANCE;
  }

  private static SplashViewState toErrorState(Throwable throwable) {
    return new SplashViewState.Error(throwable);
  }

  private static SplashViewState resolveSplashWithFlags(SplashPresenter presenter,
      boolean hasPinCode, boolean cardScanned, String jwt) {
    return presenter.resolveSplashState(hasPinCode, jwt);
  }

  private static SplashViewState.Resume toResumeResult(GenericResponse2 response) {
    return SplashViewState.Resume.INSTANCE;
  }

  // a failed device registration still lets the app resume
  private static SplashViewState toResumeState(Throwable throwable) {
    return SplashViewState.Resume.INSTANCE;
  }

  public Observable<SplashViewState> splashState() {
    return Observable.concat(
        Observable.just(authRepository.getAccessToken().length() == 0
            ? SplashViewState.Initial.INSTANCE
            : SplashViewState.Finished.INSTANCE),
        Observable.just(SplashViewState.Resume.INSTANCE));
  }

  public Observable<SplashViewState> loadSettings() {
    return this.settingsRepository
        .refreshSettings()
        .v((response) -> {
              return toSettingsResult(response);
            }).e(SplashViewState.class)
        .B((throwable) -> {
              return toErrorState(throwable);
            }).E(SplashViewState.Idle.INSTANCE)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  /**
   * The three arguments are evaluated when loadSplashState is called. setCardScanned(true)
   * therefore takes effect immediately, even if hasPinCode later fails.
   */
  public Observable<SplashViewState> loadSplashState() {
    return Observable
        .Q(
            this.settingsRepository.hasPinCode(),
            Observable.just(this.settingsRepository.setCardScanned(true)),
            Observable.just(this.authRepository.getAccessToken()),
            (hasPinCode, _disposable, jwt) -> {
              return resolveSplashWithFlags(SplashPresenter.this, hasPinCode, _disposable, jwt);
            }).e(SplashViewState.class)
        .B((throwable) -> {
              return toErrorState(throwable);
            }).E(SplashViewState.Idle.INSTANCE)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());

  }

  public Observable<SplashViewState> resumeSession() {
    String accessToken = authRepository.getAccessToken();
    // With no token, no device registration is attempted and the caller gets Resume, the same
    // state as after a successful registration.
    if (accessToken.length() == 0) {
      return Observable.just(SplashViewState.Resume.INSTANCE);
    }
    return this.settingsRepository
        .registerDevice(accessToken, this.settingsRepository.getDeviceToken())
        .v((response) -> {
              return toResumeResult(response);
            }).e(SplashViewState.class)
        .B((throwable) -> {
              return toResumeState(throwable);
            }).E(SplashViewState.Idle.INSTANCE)
        .I(backgroundScheduler.getScheduler())
        .y(mainThreadScheduler.getScheduler());
  }

  /**
   * reset and setStarted(true) run before any branch, so they happen on every path, including the
   * pin-code one.
   */
  private SplashViewState resolveSplashState(boolean hasPinCode, String jwt) {
    this.settingsRepository.reset();
    this.settingsRepository.setStarted(true);
    // a pin code takes precedence over the session token
    if (hasPinCode) {
      return SplashViewState.Started.INSTANCE;
    }
    // An empty token gives Empty; any non-empty token means there is a session to refresh.
    if (jwt.length() <= 0) {
      return SplashViewState.Empty.INSTANCE;
    }
    return SplashViewState.Refreshing.INSTANCE;
  }
}
