/*
 * Turns three card-related repository calls into streams of Outcome values for a screen: adding a
 * card, loading payment methods and loading saved cards. Each public method reads the access token
 * when it is called, not when the stream is subscribed. It then builds a chain that starts with
 * Outcome.Retry, maps the response to a result state and turns any error into Outcome.Failure. The
 * work runs on the background scheduler and items are delivered on the main scheduler.
 */
package app.usecase;

import io.reactivex.Observable;

import app.profile.api.OrderApi;
import app.profile.api.UserApi;
import app.domain.error.MessageException;
import app.forms.CreditCardForm;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.state.Outcome;

public final class CreditCardUseCase {
   private final UserApi authenticationRepository;
   private final OrderApi creditCardRepository;
   private final MainScheduler mainThread;
   private final BackgroundScheduler backgroundThread;

   public CreditCardUseCase(UserApi authenticationRepository, OrderApi creditCardRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
      this.authenticationRepository = authenticationRepository;
      this.creditCardRepository = creditCardRepository;
      this.mainThread = mainThread;
      this.backgroundThread = backgroundThread;
   }

   /**
    * Fields are checked in order and only the first missing one is reported. These early Message
    * streams have no scheduler and make no request, so they emit on the subscribing thread.
    */
   public final Observable<Outcome> addCreditCard(CreditCardForm form) {
      if (form.getCardNumber() == null) {
         return Observable.just(new Outcome.Message("Credit card number cannot be empty"));
      } else if (form.getExpiryMonth() == null) {
         return Observable.just(new Outcome.Message("Credit card expiry cannot be empty"));
      } else if (form.getExpiryYear() == null) {
         return Observable.just(new Outcome.Message("Credit card expiry cannot be empty"));
      } else {
         String token = this.authenticationRepository.getAccessToken();
         // On success the order is Retry, Close, then Dismiss once the request completes. If the
         // request fails, concat stops, onErrorReturn emits Failure in its place and Dismiss is
         // never sent.
         return Observable.concat(this.creditCardRepository.sortOrders(token, form).map(response -> toAddCardState(response)), Observable.just(Outcome.Dismiss.INSTANCE)).cast(Outcome.class).onErrorReturn(error -> toAddCardFailure(error)).startWith(Outcome.Retry.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
      }
   }

   public final Observable<Outcome> loadPaymentMethods() {
      String token = this.authenticationRepository.getAccessToken();
      // Same shape as addCreditCard: Retry, then Close for the response, then Dismiss on
      // completion, or a single Failure in place of the rest on error.
      return Observable.concat(this.creditCardRepository.findOrder(token).map(response -> toPaymentMethodsState(response)), Observable.just(Outcome.Dismiss.INSTANCE)).cast(Outcome.class).onErrorReturn(error -> toPaymentMethodsFailure(error)).startWith(Outcome.Retry.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   public final Observable<Outcome> loadCreditCards() {
      String token = this.authenticationRepository.getAccessToken();
      // There is no trailing Dismiss here; the response alone decides the state through
      // toCardsState.
      return this.creditCardRepository.getBadge(token).map(response -> toCreditCardsState(this, response)).cast(Outcome.class).onErrorReturn(error -> toCreditCardsFailure(error)).startWith(Outcome.Retry.INSTANCE).subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
   }

   private static final Outcome.Close toAddCardState(GenericResponse2 it) {
      return Outcome.Close.INSTANCE;
   }

   private static final Outcome toAddCardFailure(Throwable it) {
      return new Outcome.Failure(it);
   }

   private static final Outcome.Close toPaymentMethodsState(GenericResponse2 it) {
      return Outcome.Close.INSTANCE;
   }

   private static final Outcome toPaymentMethodsFailure(Throwable it) {
      return new Outcome.Failure(it);
   }

   private static final Outcome toCreditCardsState(CreditCardUseCase useCase, CreditCardResponse2 it) {
      return useCase.toCardsState(it);
   }

   private static final Outcome toCreditCardsFailure(Throwable it) {
      return new Outcome.Failure(it);
   }

   /**
    * Maps the response error code: 0 gives Selected with the card, 409 gives Refresh, and any
    * other code gives a Failure wrapping MessageException. For example, code 500 with a null error
    * message yields a Failure carrying the fixed fallback text.
    */
   private final Outcome toCardsState(CreditCardResponse2 it) {
      Outcome state;
      if (it.getErrorCode() == 0) {
         state = new Outcome.Selected(it.getCard());
      } else {
         if (it.getErrorCode() == 409) {
            state = Outcome.Refresh.INSTANCE;
         } else {
            String message = it.getErrorMessage();
            if (message == null) {
               message = "Oops something went wrong, please try later.";
            }

            state = new Outcome.Failure(new MessageException(message));
         }
      }

      return state;
   }

}
