/*
 * Drives a payment upgrade screen by turning card, stored-price and settings calls into
 * ScreenEvent streams. Card requests pass the region stored in UserState as their first argument,
 * and that region is read when each method is called. Every network or storage chain begins with
 * Started, maps its result to one event and replaces errors with Failure. Work runs on the
 * background scheduler and events arrive on the main scheduler. Card submission checks the form
 * locally before any request is made.
 */
package app.usecase;

import io.reactivex.Observable;

import app.profile.api.OrderApi;
import app.profile.api.SettingsApi;
import app.model.MembershipPrice;
import app.forms.CreditCardForm;
import api.response.AppSettingsResponse;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.ScreenEvent;
import model.UserState;

public final class PaymentUpgradeUseCase {
   private final OrderApi creditCardRepository;
   private final UserState internalStorageManager;
   private final SettingsApi settingsRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public PaymentUpgradeUseCase(OrderApi creditCardRepository, UserState internalStorageManager, SettingsApi settingsRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.creditCardRepository = creditCardRepository;
      this.internalStorageManager = internalStorageManager;
      this.settingsRepository = settingsRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   public final Observable<ScreenEvent> submitUpgradePayment(CreditCardForm form) {
      // Fields are checked in order and only the first missing one is reported. These single
      // Notice streams skip Started and the schedulers, so they emit on the subscribing thread.
      if (form.getCardNumber() == null) {
         return Observable.just(new ScreenEvent.Notice("Card number cannot be empty!"));
      } else if (form.getExpiryMonth() == null) {
         return Observable.just(new ScreenEvent.Notice("Card expiry cannot be empty!"));
      } else if (form.getExpiryYear() == null) {
         return Observable.just(new ScreenEvent.Notice("Card expiry cannot be empty!"));
      } else {
         String region = this.internalStorageManager.getRegion();
         // A successful add maps to Back whatever the response contains.
         return this.creditCardRepository.sortOrders(region, form).map(response -> toCardAddedEvent(response)).cast(ScreenEvent.class).onErrorReturn(error -> toAddCardFailure(error)).startWith(ScreenEvent.Started.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      }
   }

   public final Observable<ScreenEvent> loadUpgradeCards() {
      String region = this.internalStorageManager.getRegion();
      // The response is read by toCardsEvent, which singles out only code 409.
      return this.creditCardRepository.getBadge(region).map(response -> toCardsEvent(response)).cast(ScreenEvent.class).onErrorReturn(error -> toCardsFailure(error)).startWith(ScreenEvent.Started.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<ScreenEvent> loadStoredCard() {
      // Observable.just reads getStatus() eagerly when this method runs, on the calling thread.
      return Observable.just(this.internalStorageManager.getStatus()).map(price -> toMembershipPriceEvent(price)).cast(ScreenEvent.class).onErrorReturn(error -> toMembershipPriceFailure(error)).startWith(ScreenEvent.Started.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<ScreenEvent> loadSettings() {
      return this.settingsRepository.getIdentity().map(settings -> toLinksEvent(settings)).cast(ScreenEvent.class).onErrorReturn(error -> toSettingsFailure(error)).startWith(ScreenEvent.Started.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<ScreenEvent> deleteUpgradeCard(String cardId) {
      String region = this.internalStorageManager.getRegion();
      // The card id goes to updateOrder together with the stored region, and a successful reply
      // yields Refreshed.
      return this.creditCardRepository.updateOrder(region, cardId).map(response -> toCardDeletedEvent(response)).cast(ScreenEvent.class).onErrorReturn(error -> toDeleteCardFailure(error)).startWith(ScreenEvent.Started.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   private static final ScreenEvent.Back toCardAddedEvent(GenericResponse2 it) {
      return ScreenEvent.Back.INSTANCE;
   }

   private static final ScreenEvent toAddCardFailure(Throwable it) {
      return new ScreenEvent.Failure(it);
   }

   private static final ScreenEvent toCardsEvent(CreditCardResponse2 it) {
      // Code 409 gives Closed. Every other code, whether 0 or not, gives ItemSelected with the
      // response's card.
      return it.getErrorCode() == 409 ? ScreenEvent.Closed.INSTANCE : new ScreenEvent.ItemSelected(it.getCard());
   }

   private static final ScreenEvent toCardsFailure(Throwable it) {
      return new ScreenEvent.Failure(it);
   }

   private static final ScreenEvent.MembershipPriceLoaded toMembershipPriceEvent(MembershipPrice it) {
      return new ScreenEvent.MembershipPriceLoaded(it);
   }

   private static final ScreenEvent toMembershipPriceFailure(Throwable it) {
      return new ScreenEvent.Failure(it);
   }

   private static final ScreenEvent.Links toLinksEvent(AppSettingsResponse it) {
      // Passes the privacy policy and the terms fields from the settings response, in that order.
      return new ScreenEvent.Links(it.getPrivacyPolicy(), it.getTermsAndCondition());
   }

   private static final ScreenEvent toSettingsFailure(Throwable it) {
      return new ScreenEvent.Failure(it);
   }

   private static final ScreenEvent.Refreshed toCardDeletedEvent(GenericResponse2 it) {
      return ScreenEvent.Refreshed.INSTANCE;
   }

   private static final ScreenEvent toDeleteCardFailure(Throwable it) {
      return new ScreenEvent.Failure(it);
   }
}
