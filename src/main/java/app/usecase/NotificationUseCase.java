/*
 * Loads, pages and updates recipient notifications for the current access token, wrapping each
 * request as an ItemsState2 stream that starts with Started and moves from the background to the
 * main scheduler. The pageNumber field is shared state: getNotifications resets it to 1,
 * getNextNotifications advances it, and a failed next-page request moves it back. So the first
 * getNextNotifications after a reset asks for page 2.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.List;

import app.model.Notification;
import app.forms.PageForm;
import api.response.GenericResponse2;
import app.profile.api.RecipientApi;
import app.profile.api.UserApi;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.ItemsState2;

public final class NotificationUseCase {
   private final UserApi authenticationRepository;
   private final RecipientApi notificationRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;
   /**
    * Last page requested; starts at 1, is reset by getNotifications and is advanced when
    * getNextNotifications is called, not when its stream is subscribed.
    */
   private int pageNumber;

   public NotificationUseCase(UserApi authenticationRepository, RecipientApi notificationRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.notificationRepository = notificationRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
      this.pageNumber = 1;
   }

   private static final ItemsState2.Finished updateNotificationSettings$lambda$2(GenericResponse2 it) {
      return ItemsState2.Finished.instance;
   }

   private static final ItemsState2 updateNotificationSettings$lambda$3(Throwable it) {
      return new ItemsState2.Failure(it);
   }

   private static final ItemsState2 getNotifications$lambda$5(List list) {
      return (ItemsState2)(list.isEmpty() ? ItemsState2.Idle.instance : new ItemsState2.Loaded(list));
   }

   private static final ItemsState2 getNotifications$lambda$6(Throwable it) {
      return new ItemsState2.Failure(it);
   }

   private static final ItemsState2 getNextNotifications$lambda$8(List list) {
      return (ItemsState2)(list.isEmpty() ? ItemsState2.Paused.instance : new ItemsState2.Refreshed(list));
   }

   private static final ItemsState2 getNextNotifications$lambda$9(Throwable it) {
      return new ItemsState2.Failure(it);
   }

   private static final ItemsState2.Reset markAsRead$lambda$11(GenericResponse2 it) {
      return ItemsState2.Reset.instance;
   }

   private static final ItemsState2 markAsRead$lambda$12(Throwable it) {
      return new ItemsState2.Failure(it);
   }

   public final Observable<ItemsState2> updateNotificationSettings(List<Notification> list) {
      String jwt = this.authenticationRepository.getAccessToken();
      // Started, then Finished for each response, then Stopped once the update completes; an error
      // replaces Finished and Stopped with a single Failure.
      Observable<ItemsState2> result = Observable.concat(this.notificationRepository.updateRecipients(jwt, list).map(NotificationUseCase::updateNotificationSettings$lambda$2), Observable.just(ItemsState2.Stopped.instance)).cast(ItemsState2.class).onErrorReturn(NotificationUseCase::updateNotificationSettings$lambda$3).startWith(ItemsState2.Started.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<ItemsState2> getNotifications() {
      String jwt = this.authenticationRepository.getAccessToken();
      // Reset before the request so that a later getNextNotifications continues from page 2; each
      // page holds 10 items.
      this.pageNumber = 1;
      // An empty first page maps to Idle and a non-empty one to Loaded, followed by Stopped on
      // completion.
      Observable<ItemsState2> result = Observable.concat(this.notificationRepository.listRecipients(jwt, new PageForm(1, 10)).map(NotificationUseCase::getNotifications$lambda$5), Observable.just(ItemsState2.Stopped.instance)).cast(ItemsState2.class).onErrorReturn(NotificationUseCase::getNotifications$lambda$6).startWith(ItemsState2.Started.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<ItemsState2> getNextNotifications() {
      String jwt = this.authenticationRepository.getAccessToken();
      // Rolled back if the request fails, so the next call asks for the same page again.
      ++this.pageNumber;
      // Captured so that the rollback below can undo only this call's own increment.
      final int page = this.pageNumber;
      // The rollback fires only if pageNumber still equals this call's page. Example: this call
      // asked for page 3; if another call has since raised the counter to 4, the failure leaves 4,
      // and otherwise the counter goes back to 2. An empty page maps to Paused and a non-empty one
      // to Refreshed. doOnError sits before onErrorReturn, which would otherwise swallow the error
      // first.
      Observable<ItemsState2> result = Observable.concat(this.notificationRepository.listRecipients(jwt, new PageForm(page, 10)).map(NotificationUseCase::getNextNotifications$lambda$8), Observable.just(ItemsState2.Stopped.instance)).cast(ItemsState2.class).doOnError(e -> { if (this.pageNumber == page) { this.pageNumber = page - 1; } }).onErrorReturn(NotificationUseCase::getNextNotifications$lambda$9).startWith(ItemsState2.Started.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }

   public final Observable<ItemsState2> markAsRead(String id) {
      String jwt = this.authenticationRepository.getAccessToken();
      // Ends with Reset for each response and no Stopped state; a failure yields Failure after
      // Started.
      Observable<ItemsState2> result = this.notificationRepository.addRecipient(jwt, id).map(NotificationUseCase::markAsRead$lambda$11).cast(ItemsState2.class).onErrorReturn(NotificationUseCase::markAsRead$lambda$12).startWith(ItemsState2.Started.instance).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      return result;
   }
}
