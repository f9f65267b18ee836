/*
 * Produces PurchaseState streams for the main screen from the access token, the settings source
 * and the recipient source. The two token-based methods return a single fixed state when the token
 * is empty and query a source otherwise. getNotifications feeds the settings list through
 * mapNotifications, which can save that list and change a tracking flag as side effects.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.model.Banner;
import app.profile.api.RecipientApi;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.PurchaseState;

public final class MainViewUseCase {
   private final UserApi authenticationRepository;
   private final SettingsApi settingsRepository;
   private final RecipientApi notificationRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public MainViewUseCase(UserApi authenticationRepository, SettingsApi settingsRepository, RecipientApi notificationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.settingsRepository = settingsRepository;
      this.notificationRepository = notificationRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   private static final PurchaseState getMemberState$lambda$1(String jwt, Boolean it) {
      return new PurchaseState.Active(jwt.length() == 0);
   }

   private static final PurchaseState.Paused getResumeState$lambda$2(Boolean it) {
      return new PurchaseState.Paused(it);
   }

   private static final PurchaseState getResumeState$lambda$3(Throwable it) {
      return (PurchaseState)PurchaseState.Cleared.instance;
   }

   private static final PurchaseState getNotifications$lambda$4(MainViewUseCase this$0, List it) {
      return this$0.mapNotifications(it);
   }

   private static final PurchaseState getNotifications$lambda$5(Throwable it) {
      return new PurchaseState.Failure(it);
   }

   /**
    * A non-empty list is saved and tracking is switched off only when isAvailable is true, and the
    * list is then reported as Loaded. An empty list or a false isAvailable gives Cleared with no
    * writes. Example: two banners with isAvailable false give Cleared and nothing is saved.
    */
   private final PurchaseState mapNotifications(List<Banner> notificationList) {
      this.settingsRepository.isLocked();
      if (notificationList.isEmpty() ^ true && this.settingsRepository.isAvailable()) {
         this.settingsRepository.saveSettings(notificationList);
         this.settingsRepository.enableTracking(false);
         return new PurchaseState.Loaded(notificationList);
      } else {
         return (PurchaseState)PurchaseState.Cleared.instance;
      }
   }

   // a user without a token is reported directly, without touching the settings
   public final Observable<PurchaseState> getMemberState() {
      final String jwt = this.authenticationRepository.getAccessToken();
      Observable result;
      if (jwt.length() == 0) {
         result = Observable.just(new PurchaseState.Active(jwt.length() == 0));
      } else {
         // With a non-empty token, the Active flag computed from the token is false for every
         // value isDeleted emits.
         result = this.settingsRepository.isDeleted().map(it -> getMemberState$lambda$1(jwt, it));
      }

      return result;
   }

   public final Observable<PurchaseState> getResumeState() {
      final String jwt = this.authenticationRepository.getAccessToken();
      Observable result;
      if (jwt.length() == 0) {
         result = Observable.just(PurchaseState.Cleared.instance);
      } else {
         // Each validity Boolean becomes Paused, and Cleared follows once that source completes;
         // an error is mapped to Cleared as well, so this stream never reports a failure.
         result = Observable.concat(this.notificationRepository.isRecipientValid(jwt).map(MainViewUseCase::getResumeState$lambda$2), Observable.just(PurchaseState.Cleared.instance)).cast(PurchaseState.class).onErrorReturn(MainViewUseCase::getResumeState$lambda$3).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      }

      return result;
   }

   public final Observable<PurchaseState> getNotifications() {
      // mapNotifications runs inside map, upstream of observeOn, so its settings writes happen on
      // the thread that emits the list, not on the main scheduler. Idle comes before the result,
      // and Cleared follows a completed list stream.
      Observable<PurchaseState> result = Observable.concat(this.settingsRepository.listSettings().map(it -> getNotifications$lambda$4(this, it)), Observable.just(PurchaseState.Cleared.instance)).cast(PurchaseState.class).onErrorReturn(MainViewUseCase::getNotifications$lambda$5).startWith(PurchaseState.Idle.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }
}
