/*
 * Produces the state for the e-voucher button from the stored member card. `checkCardExpiry` maps
 * the stored envelope to an enabled or disabled `ButtonState` and turns failures into
 * `ErrorState`. The mapping runs on the background scheduler and results are delivered on the main
 * scheduler.
 */
package sg.com.talbera.android.feature.buyGiftVoucher;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import app.model.MemberCard;
import app.model.MemberCardEnvelope;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import model.UserState;

public final class BuyGiftVoucherInteractor {

    private final UserState internalStorageManager;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public BuyGiftVoucherInteractor(
            UserState internalStorageManager,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        Intrinsics.checkNotNullParameter(internalStorageManager, "internalStorageManager");
        Intrinsics.checkNotNullParameter(mainThread, "mainThread");
        Intrinsics.checkNotNullParameter(backgroundThread, "backgroundThread");
        this.internalStorageManager = internalStorageManager;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    public Observable<BuyGiftVoucherViewState> checkCardExpiry() {
        // `just` takes an already computed value, so `getPreferences` runs right away on the
        // calling thread. Only the mapping runs on the background scheduler.
        return Observable.just(internalStorageManager.getPreferences())
                .map(m -> mapToButtonState(m))
                .cast(BuyGiftVoucherViewState.class)
                .onErrorReturn(m -> mapToError(m))
                .subscribeOn(backgroundThread.getScheduler())
                .observeOn(mainThread.getScheduler());
    }

    /**
     * If the card is missing it counts as not expired, so the button is enabled. An expired card
     * gives `ButtonState(false)`.
     */
    private static BuyGiftVoucherViewState.ButtonState mapToButtonState(MemberCardEnvelope m) {
        Intrinsics.checkNotNullParameter(m, "it");
        final MemberCard memberCard = m.getMemberCard();
        final boolean isExpired = memberCard == null
                ? false : memberCard.isExpired();
        return new BuyGiftVoucherViewState.ButtonState(!isExpired);
    }

    private static BuyGiftVoucherViewState mapToError(Throwable m) {
        Intrinsics.checkNotNullParameter(m, "it");
        return new BuyGiftVoucherViewState.ErrorState(m);
    }
}
