/*
 * Turns card-based membership actions into streams of MembershipEvent for a UI. Each public method
 * reads the stored region, calls one OrderApi operation with it, maps the response to an event,
 * and converts any error from the request into a Failed event rather than onError. Every network
 * stream begins with Refresh, subscribes on the background scheduler and delivers events on the
 * main scheduler. The private mappers are pure and keep no state, so the public methods may be
 * called in any order.
 */
package app.usecase;

import io.reactivex.Observable;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import api.response.CreditCardResponse2;
import api.response.GenericResponse2;
import app.forms.CreditCardForm;
import app.profile.api.OrderApi;
import app.profile.api.SettingsApi;
import model.UserState;
import app.state.MembershipEvent;

public final class CardUpgradeUseCase {

    private final OrderApi creditCardRepository;
    private final UserState internalStorageManager;
    private final SettingsApi settingsRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public CardUpgradeUseCase(OrderApi creditCardRepository, UserState internalStorageManager, SettingsApi settingsRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.creditCardRepository = creditCardRepository;
        this.internalStorageManager = internalStorageManager;
        this.settingsRepository = settingsRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * Validates the form before any request. The first null among card number, expiry month and
     * expiry year yields a single Message and completes, with no Refresh and no scheduler switch,
     * so the item arrives on the subscriber's own thread. Both expiry fields share one message.
     */
    public final Observable<MembershipEvent> upgradeWithCard(CreditCardForm form) {
        if (form.getCardNumber() == null) {
            Observable result = Observable.just(new MembershipEvent.Message("Card number cannot be empty!"));
            return result;
        }

        if(form.getExpiryMonth() == null) {
            Observable result = Observable.just(new MembershipEvent.Message("Card expiry cannot be empty!"));
            return result;
        }

        if(form.getExpiryYear() == null) {
            Observable result = Observable.just(new MembershipEvent.Message("Card expiry cannot be empty!"));
            return result;
        }

        String region = this.internalStorageManager.getRegion();
        // On success the stream emits Refresh, then Start for each response. On failure it emits
        // Refresh, then Failed carrying the throwable, and completes in both cases. The region is
        // passed to sortOrders together with the form.
        Observable<MembershipEvent> result = this.creditCardRepository.sortOrders(region, form)
                .map((GenericResponse2 response) -> toUpgradeSuccess(response))
                .cast(MembershipEvent.class)
                .onErrorReturn((Throwable throwable) -> toUpgradeError(throwable))
                .startWith(MembershipEvent.Refresh.INSTANCE).subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
        return result;
    }

    /**
     * Server error codes produce no Failed item here, because toCardResult maps every response
     * to an event.
     */
    public final Observable<MembershipEvent> fetchCards() {
        String region = this.internalStorageManager.getRegion();
        // Emits Refresh, then either Back when the response error code is 409 or ItemSelected with
        // the response card. A thrown error becomes Failed.
        return this.creditCardRepository.getBadge(region)
                .map((CreditCardResponse2 response) -> toCardResult(response))
                .cast(MembershipEvent.class)
                .onErrorReturn((Throwable t) -> toCardError(t))
                .startWith(MembershipEvent.Refresh.INSTANCE)
                .subscribeOn(this.backgroundThread.getScheduler()).observeOn(this.mainThread.getScheduler());
    }

    public final Observable<MembershipEvent> upgradeMembership(String cardId) {
        String region = this.internalStorageManager.getRegion();
        // Emits Refresh, then Done for each response or Failed on error. The card id is sent
        // together with the stored region.
        Observable<MembershipEvent> result = this.creditCardRepository.updateOrder(region, cardId)
                .map(CardUpgradeUseCase::toMembershipUpgraded)
                .cast(MembershipEvent.class)
                .onErrorReturn(CardUpgradeUseCase::toMembershipUpgradeError)
                .startWith(MembershipEvent.Refresh.INSTANCE).subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
        return result;
    }

    private static MembershipEvent.Start toUpgradeSuccess(GenericResponse2 it) {
        return MembershipEvent.Start.INSTANCE;
    }

    private static MembershipEvent toUpgradeError(Throwable it) {
        return new MembershipEvent.Failed(it);
    }

    /**
     * Only code 409 is special-cased. Any other code, including other nonzero ones, yields
     * ItemSelected with whatever card the response holds.
     */
    private static MembershipEvent toCardResult(CreditCardResponse2 it) {
        return it.getErrorCode() == 409 ?
                (MembershipEvent) MembershipEvent.Back.INSTANCE :
                new MembershipEvent.ItemSelected(it.getCard());
    }

    private static MembershipEvent toCardError(Throwable it) {
        return new MembershipEvent.Failed(it);
    }

    private static MembershipEvent.Done toMembershipUpgraded(GenericResponse2 it) {
        return MembershipEvent.Done.INSTANCE;
    }

    private static MembershipEvent toMembershipUpgradeError(Throwable it) {
        return new MembershipEvent.Failed(it);
    }
}
