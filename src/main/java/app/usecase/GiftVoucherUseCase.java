/*
 * Lists gift vouchers and checks a cart of them, producing SummaryState values. getVouchers is the
 * only method that calls the network, through AttachmentApi with the current access token, and the
 * only one that uses the background and main schedulers. calculateTotal and validateSelection
 * compute synchronously from the given list and return one- or two-item streams.
 */
package app.usecase;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import app.model.GiftVoucher;
import app.profile.api.AttachmentApi;
import app.profile.api.UserApi;
import app.state.SummaryState;

public final class GiftVoucherUseCase {

    private final UserApi authenticationRepository;
    private final AttachmentApi giftVoucherRepository;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public GiftVoucherUseCase(UserApi authenticationRepository, AttachmentApi giftVoucherRepository, MainScheduler mainThread, BackgroundScheduler backgroundThread) {
        this.authenticationRepository = authenticationRepository;
        this.giftVoucherRepository = giftVoucherRepository;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public final Observable<SummaryState> getVouchers() {
        String token = this.authenticationRepository.getAccessToken();
        // Emits Idle, then Empty or Items depending on whether the list is empty, then Loading
        // once the request completes. An error gives Idle then Error.
        return Observable.concat(this.giftVoucherRepository.listAttachments(token).map(GiftVoucherUseCase::toVoucherState),Observable.just(SummaryState.Loading.INSTANCE))
                .cast(SummaryState.class)
                .onErrorReturn(GiftVoucherUseCase::toVoucherError)
                .startWith(SummaryState.Idle.INSTANCE)
                .subscribeOn(this.backgroundThread.getScheduler())
                .observeOn(this.mainThread.getScheduler());
    }

    public final Observable<SummaryState> calculateTotal(List<GiftVoucher> list) {
        double sum = 0.0;

        double price;
        GiftVoucher it;
        // Adds price times quantity for each voucher, with the loop update running after each
        // body. For example, price "2.50" with qty 2 and price "3" with qty 1 sum to 8.0,
        // formatted as "$8.00". An empty list gives "$0.00".
        for(Iterator iterator = list.iterator(); iterator.hasNext(); sum += price * (double)it.getQty()) {
            it = (GiftVoucher)iterator.next();
            price = 0.0;
            // An empty price string counts as zero. A price that neither parser accepts throws
            // NumberFormatException from this method instead of emitting a state.
            if(it.getPrice().length() != 0) {
                // Prices with a decimal point are parsed as doubles, others as integers
                price = StringsKt.contains(it.getPrice(),".", false) ?
                        Double.parseDouble(it.getPrice()) : (double)Integer.parseInt(it.getPrice());
            }
        }

        String formattedTotal = String.format("$%.2f", sum);
        Observable result = Observable.just(new SummaryState.Total(formattedTotal));
        return result;
    }

    public final Observable<SummaryState> validateSelection(List<GiftVoucher> list) {
        int qty = 0;

        GiftVoucher it;
        // Sums the quantities of all vouchers in the list.
        for(Iterator iterator = list.iterator(); iterator.hasNext(); qty += it.getQty()) {
            it = (GiftVoucher)iterator.next();
        }

        Observable result;
        // A total of 0 or a total above 100 returns a Message, while exactly 100 passes. Otherwise
        // ItemsLoaded with the same list is followed by Loading.
        if(qty == 0) {
            result = Observable.just(new SummaryState.Message("No voucher selected"));
        } else if(qty > 100) {
            result = Observable.just(new SummaryState.Message("Maximum 100 E-Gift Vouchers per purchase"));
        } else {
            result = Observable.concat(
                    Observable.just(new SummaryState.ItemsLoaded(list)),
                    Observable.just(SummaryState.Loading.INSTANCE)
            );
        }

        return result;
    }

    private static SummaryState toVoucherState(List it) {
        return it.isEmpty() ?
                (SummaryState)SummaryState.Empty.INSTANCE : (SummaryState)(new SummaryState.Items(it));
    }

    private static SummaryState toVoucherError(Throwable it) {
        return new SummaryState.Error(it);
    }
}
