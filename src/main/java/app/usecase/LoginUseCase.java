/*
 * Builds the login and reset flows as ToggleState streams. login changes a notification setting at
 * once, then zips the sign-in request with three settings sources. resetUserRelatedData checks an
 * email, refreshes teams and reports Done. Both run on the background scheduler, deliver on the
 * main scheduler and turn any error into Failure.
 */
package app.usecase;

import io.reactivex.Observable;

import kotlin.Unit;

import app.forms.LoginForm;
import api.response.LoginResponse2;
import app.profile.api.SettingsApi;
import app.profile.api.TeamApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.ToggleState;

public final class LoginUseCase {
   private final UserApi authenticationRepository;
   private final TeamApi userRepository;
   private final SettingsApi settingsRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public LoginUseCase(UserApi authenticationRepository, TeamApi userRepository, SettingsApi settingsRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.userRepository = userRepository;
      this.settingsRepository = settingsRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   /**
    * Only the third and fourth zipped values shape the state: the isVerified result goes in as the
    * biometric argument and the isArchived result as the login argument of buildLoginState.
    */
   private static final ToggleState login$lambda$1(LoginUseCase this$0, LoginResponse2 t1, Boolean t2, Boolean isOnFingerPrint, Boolean hasLoggedIn) {
      return this$0.buildLoginState(hasLoggedIn, isOnFingerPrint);
   }

   private static final ToggleState login$lambda$2(Throwable t) {
      return new ToggleState.Failure(t);
   }

   /**
    * Toggles takes the biometric flag as enabled and the login flag as active.
    */
   private final ToggleState buildLoginState(boolean status, boolean biometricStatus) {
      return new ToggleState.Toggles(biometricStatus, status);
   }

   private static final Unit logout$lambda$3(LoginUseCase this$0, Boolean it) {
      this$0.userRepository.refreshTeams();
      return Unit.INSTANCE;
   }

   private static final ToggleState.Done logout$lambda$4(Unit it) {
      return ToggleState.Done.instance;
   }

   private static final ToggleState logout$lambda$5(Throwable t) {
      return new ToggleState.Failure(t);
   }

   public final Observable<ToggleState> login(LoginForm form) {
      // Runs synchronously when login is called, before any subscription and whatever the sign-in
      // result turns out to be.
      this.settingsRepository.toggleNotifications(true);
      // zip emits only after each of the four sources has produced a value, pairing them in order;
      // an error from any one of them ends the stream with Failure after the initial Idle.
      Observable<ToggleState> result = Observable.zip(this.authenticationRepository.filterSummary(form), this.settingsRepository.setHighlight(form.isStayLoggedIn()), this.settingsRepository.isVerified(), this.settingsRepository.isArchived(), (t1, t2, isOnFingerPrint, hasLoggedIn) -> login$lambda$1(this, t1, t2, isOnFingerPrint, hasLoggedIn)).cast(ToggleState.class).onErrorReturn(LoginUseCase::login$lambda$2).startWith(ToggleState.Idle.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<ToggleState> resetUserRelatedData() {
      // checkEmailExists is called with an empty string; every Boolean it emits first triggers
      // refreshTeams and is then replaced by Done. Unlike login, no starting state is emitted
      // before the result.
      Observable<ToggleState> result = this.authenticationRepository.checkEmailExists("").map(it -> logout$lambda$3(this, it)).map(LoginUseCase::logout$lambda$4).cast(ToggleState.class).onErrorReturn(LoginUseCase::logout$lambda$5).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }
}
