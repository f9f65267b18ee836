/*
 * Adds, clears and loads credit cards for the signed-in user, emitting ItemState values for a UI.
 * Each request reads the access token from UserApi at call time and passes it to an OrderApi
 * operation. The response is mapped to a state and errors become ItemState.Error. Every network
 * stream starts with Idle, subscribes on the background scheduler and observes on the main
 * scheduler, and no state is kept between calls.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.error.MessageException;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import app.forms.CreditCardForm;
import app.profile.api.OrderApi;
import app.profile.api.UserApi;
import app.state.ItemState;

public final class CreditCardUseCase2 {

    private final UserApi authenticationRepository;
    private final OrderApi creditCardRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public CreditCardUseCase2(UserApi authenticationRepository, OrderApi creditCardRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.authenticationRepository = authenticationRepository;
        this.creditCardRepository = creditCardRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * The first null among card number, expiry month and expiry year returns one Message
     * immediately. That path skips the request, the Idle prefix and the schedulers.
     */
    public final Observable<ItemState> addCard(CreditCardForm form) {
        if (form.getCardNumber() == null) {
            Observable result = Observable.just(new ItemState.Message("Credit card number cannot be empty"));
            return result;
        }

        if(form.getExpiryMonth() == null) {
            Observable result = Observable.just(new ItemState.Message("Credit card expiry cannot be empty"));
            return result;
        }

        if(form.getExpiryYear() == null) {
            Observable result = Observable.just(new ItemState.Message("Credit card expiry cannot be empty"));
            return result;
        }

        String token = this.authenticationRepository.getAccessToken();
        // Success emits Idle, then Refresh for each response, then a closing Idle from concat. On
        // error concat stops before the trailing Idle, so the sequence is Idle then Error.
        Observable<ItemState> result = Observable.concat(this.creditCardRepository.sortOrders(token, form).map(CreditCardUseCase2::toAddCardSuccess),Observable.just(ItemState.Idle.INSTANCE))
                .cast(ItemState.class).onErrorReturn(CreditCardUseCase2::toAddCardError).startWith(ItemState.Idle.INSTANCE)
                .subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
        return result;
    }

    public final Observable<ItemState> clearCards() {
        String token = this.authenticationRepository.getAccessToken();
        // Emits Idle, then Done for each response, then Empty once findOrder completes. An error
        // yields Idle then Error, with no Empty.
        return Observable.concat(this.creditCardRepository.findOrder(token).map(CreditCardUseCase2::toDeleteSuccess), Observable.just(ItemState.Empty.INSTANCE))
                .cast(ItemState.class)
                .onErrorReturn(CreditCardUseCase2::toDeleteError).startWith((ItemState)ItemState.Idle.INSTANCE)
                .subscribeOn( this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
    }

    public final Observable<ItemState> getCards() {
        String token = this.authenticationRepository.getAccessToken();
        // The lambda passes this so that the static helper can reach parseCardResponse, which is
        // an instance method.
        return this.creditCardRepository.getBadge(token)
                .map((response)-> toCardListResult(this, response))
                .cast(ItemState.class)
                .onErrorReturn(CreditCardUseCase2::toCardListError)
                .startWith(ItemState.Idle.INSTANCE).subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
    }

    private static ItemState.Refresh toAddCardSuccess(GenericResponse2 it) {
        return ItemState.Refresh.INSTANCE;
    }

    private static ItemState toAddCardError(Throwable it) {
        return new ItemState.Error(it);
    }

    private static ItemState.Done toDeleteSuccess(GenericResponse2 it) {
        return ItemState.Done.INSTANCE;
    }

    private static ItemState toDeleteError(Throwable it) {
        return new ItemState.Error(it);
    }

    private static ItemState toCardListResult(CreditCardUseCase2 this$0, CreditCardResponse2 it) {
        return this$0.parseCardResponse(it);
    }

    private static ItemState toCardListError(Throwable it) {
        return new ItemState.Error(it);
    }

    /**
     * Server error codes become states rather than stream errors. Code 0 gives Item with the card
     * and 409 gives Cleared. Any other code gives Error wrapping a MessageException with the
     * server message, or a fixed fallback when that message is null. For example, code 500 with no
     * message yields Error carrying the fallback text.
     */
    private final ItemState parseCardResponse(CreditCardResponse2 response) {
        if (response.getErrorCode() == 0) {
            return new ItemState.Item(response.getCard());
        } else if (response.getErrorCode() == 409) {
            return ItemState.Cleared.INSTANCE;
        } else {
            String msg = response.getErrorMessage();
            if (msg == null) {
                msg = "Oops something went wrong, please try later.";
            }

            return new ItemState.Error(new MessageException(msg));
        }
    }
}
