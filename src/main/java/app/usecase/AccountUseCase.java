/*
 * Turns settings and token lookups into SettingsState streams for an account screen. getAccount
 * runs the identity request on the background scheduler and delivers states on the main scheduler.
 * deleteAccount only checks whether the stored access token is empty and emits one state, with no
 * scheduler switch.
 */
package app.usecase;

import io.reactivex.Observable;

import api.response.AppSettingsResponse;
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

   private static final SettingsState.Configured getAccount$lambda$1(AppSettingsResponse it) {
      return new SettingsState.Configured(it);
   }

   private static final SettingsState getAccount$lambda$2(Throwable it) {
      return new SettingsState.Error(it);
   }

   private static final SettingsState deleteAccount$lambda$3(Boolean it) {
      return new SettingsState.Toggle(it ^ true);
   }

   private final boolean isGuestUser() {
      return this.authenticationRepository.getAccessToken().length() == 0;
   }

   /**
    * Emits Unset first, then one Configured per identity response, then Default once that source
    * completes; if it fails, Error replaces the rest and the stream ends, so Default is not
    * emitted.
    */
   public final Observable<SettingsState> getAccount() {
      Observable<SettingsState> result = Observable.concat(this.settingsRepository.getIdentity().map(AccountUseCase::getAccount$lambda$1), Observable.just(SettingsState.Default.instance)).cast(SettingsState.class).onErrorReturn(AccountUseCase::getAccount$lambda$2).startWith(SettingsState.Unset.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<SettingsState> deleteAccount() {
      // The token is read when this method is called, not at subscription; a guest with an empty
      // token gets Toggle(false), anyone else gets Toggle(true).
      Observable<SettingsState> result = Observable.just(this.isGuestUser()).map(AccountUseCase::deleteAccount$lambda$3);
      return result;
   }
}
