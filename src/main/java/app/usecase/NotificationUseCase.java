package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.model.Notification;
import app.forms.PageForm;
import app.domain.model.response.GenericResponse;
import app.profile.api.RecipientApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.domain.state.ItemsState;

public final class NotificationUseCase {
   private final UserApi authenticationRepository;
   private final RecipientApi notificationRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;
   /**
    * Counts pages from 1 with a page size of 10. getNotifications resets it, and
    * getNextNotifications advances it before each request.
    */
   private int pageNumber;

   public NotificationUseCase(UserApi authenticationRepository, RecipientApi notificationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.notificationRepository = notificationRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
      this.pageNumber = 1;
   }

   /**
    * The response content is ignored, so any response yields Finished.
    */
   private static final ItemsState.Finished updateNotificationSettings$lambda$2(GenericResponse it) {
      return ItemsState.Finished.INSTANCE;
   }

   private static final ItemsState updateNotificationSettings$lambda$3(Throwable it) {
      return new ItemsState.Failure(it);
   }

   /**
    * An empty first page gives Idle, while an empty later page gives Paused. Non-empty pages give
    * Loaded and Refreshed respectively.
    */
   private static final ItemsState getNotifications$lambda$5(List list) {
      return (ItemsState)(list.isEmpty() ? ItemsState.Idle.INSTANCE : new ItemsState.Loaded(list));
   }

   private static final ItemsState getNotifications$lambda$6(Throwable it) {
      return new ItemsState.Failure(it);
   }

   private static final ItemsState getNextNotifications$lambda$8(List list) {
      return (ItemsState)(list.isEmpty() ? ItemsState.Paused.INSTANCE : new ItemsState.Refreshed(list));
   }

   private static final ItemsState getNextNotifications$lambda$9(Throwable it) {
      return new ItemsState.Failure(it);
   }

   /**
    * The response content is ignored, so markAsRead always ends in Reset.
    */
   private static final ItemsState.Reset markAsRead$lambda$11(GenericResponse it) {
      return ItemsState.Reset.INSTANCE;
   }

   private static final ItemsState markAsRead$lambda$12(Throwable it) {
      return new ItemsState.Failure(it);
   }

   public final Observable<ItemsState> updateNotificationSettings(List<Notification> list) {
      // Each method reads the access token when called, so a changed token applies from the next
      // call on.
      String jwt = this.authenticationRepository.getAccessToken();
      // Stopped is a second source and Started is passed to E; both paging methods repeat this
      // pattern.
      Observable<ItemsState> result = Observable.concat(this.notificationRepository.updateRecipients(jwt, list).v(NotificationUseCase::updateNotificationSettings$lambda$2), Observable.just(ItemsState.Stopped.INSTANCE)).e(ItemsState.class).B(NotificationUseCase::updateNotificationSettings$lambda$3).E(ItemsState.Started.INSTANCE).I(this.backgroundThread.getScheduler()).y(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<ItemsState> getNotifications() {
      String jwt = this.authenticationRepository.getAccessToken();
      this.pageNumber = 1;
      Observable<ItemsState> result = Observable.concat(this.notificationRepository.listRecipients(jwt, new PageForm(1, 10)).v(NotificationUseCase::getNotifications$lambda$5), Observable.just(ItemsState.Stopped.INSTANCE)).e(ItemsState.class).B(NotificationUseCase::getNotifications$lambda$6).E(ItemsState.Started.INSTANCE).I(this.backgroundThread.getScheduler()).y(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<ItemsState> getNextNotifications() {
      String jwt = this.authenticationRepository.getAccessToken();
      // Not rolled back if the request fails, so the next call asks for the page after this one.
      ++this.pageNumber;
      Observable<ItemsState> result = Observable.concat(this.notificationRepository.listRecipients(jwt, new PageForm(this.pageNumber, 10)).v(NotificationUseCase::getNextNotifications$lambda$8), Observable.just(ItemsState.Stopped.INSTANCE)).e(ItemsState.class).B(NotificationUseCase::getNextNotifications$lambda$9).E(ItemsState.Started.INSTANCE).I(this.backgroundThread.getScheduler()).y(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<ItemsState> markAsRead(String id) {
      String jwt = this.authenticationRepository.getAccessToken();
      // Unlike the other methods here, this one supplies no Stopped source.
      Observable<ItemsState> result = this.notificationRepository.addRecipient(jwt, id).v(NotificationUseCase::markAsRead$lambda$11).e(ItemsState.class).B(NotificationUseCase::markAsRead$lambda$12).E(ItemsState.Started.INSTANCE).I(this.backgroundThread.getScheduler()).y(this.mainThread.getScheduler());
      return result;
   }
}
