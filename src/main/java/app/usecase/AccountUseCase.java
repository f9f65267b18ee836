package app.usecase;

import io.reactivex.Observable;

import app.domain.model.response.AppSettingsDelegate;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.SettingsState;

public final class AccountUseCase {
   private final SettingsApi settingsRepository;
   private final UserApi authenticationRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public AccountUseCase(SettingsApi settingsRepository, UserApi authenticationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.settingsRepository = settingsRepository;
      this.authenticationRepository = authenticationRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   private static final SettingsState.Configured getAccount$lambda$1(AppSettingsDelegate it) {
      return new SettingsState.Configured(it);
   }

   private static final SettingsState getAccount$lambda$2(Throwable it) {
      return new SettingsState.Error(it);
   }

   /**
    * Inverts the guest flag: a user with a token gets DeleteAccount(true), a guest gets
    * DeleteAccount(false).
    */
   private static final SettingsState deleteAccount$lambda$3(Boolean it) {
      return new SettingsState.DeleteAccount(it ^ true);
   }

   /**
    * An empty access token counts as a guest.
    */
   private final boolean isGuestUser() {
      return this.authenticationRepository.getAccessToken().length() == 0;
   }

   public final Observable<SettingsState> getAccount() {
      // Identity becomes Configured. Default is a second source, Unset is passed to E, and any
      // throwable becomes Error.
      Observable<SettingsState> result = Observable.concat(this.settingsRepository.getIdentity().v(AccountUseCase::getAccount$lambda$1), Observable.just(SettingsState.Default.INSTANCE)).e(SettingsState.class).B(AccountUseCase::getAccount$lambda$2).E(SettingsState.Unset.INSTANCE).I(this.backgroundThread.getScheduler()).y(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<SettingsState> deleteAccount() {
      // The guest check runs when deleteAccount is called. No request is made and no scheduler is
      // passed.
      Observable<SettingsState> result = Observable.just(this.isGuestUser()).v(AccountUseCase::deleteAccount$lambda$3);
      return result;
   }
}
