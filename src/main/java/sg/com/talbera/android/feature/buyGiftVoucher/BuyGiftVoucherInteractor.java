package sg.com.talbera.android.feature.buyGiftVoucher;

import i.b.e_2;

import k.i0.d.r_2;

import app.model.MemberCard;
import app.model.MemberCardEnvelope;
import app.domain.scheduler.BackgroundScheduler;
import app.domain.scheduler.MainScheduler;
import model.UserState;

/**
 * Decides whether the e-voucher button is enabled from the member card kept in UserState.
 */
public final class BuyGiftVoucherInteractor {

    private final UserState internalStorageManager;
    private final MainScheduler mainThread;
    private final BackgroundScheduler backgroundThread;

    public BuyGiftVoucherInteractor(
            UserState internalStorageManager,
            MainScheduler mainThread,
            BackgroundScheduler backgroundThread
    ) {
        r_2.e(internalStorageManager, "internalStorageManager");
        r_2.e(mainThread, "mainThread");
        r_2.e(backgroundThread, "backgroundThread");
        this.internalStorageManager = internalStorageManager;
        this.mainThread = mainThread;
        this.backgroundThread = backgroundThread;
    }

    /**
     * Reads the stored envelope once per call, so each expiry intent sees the current card.
     * Failures become ErrorState rather than ButtonState.
     */
    public e_2<BuyGiftVoucherViewState> checkCardExpiry() {
        return e_2.u(internalStorageManager.getPreferences())
                .v(m -> mapToButtonState(m))
                .e(BuyGiftVoucherViewState.class)
                .B(m -> mapToError(m))
                .I(backgroundThread.getScheduler())
                .y(mainThread.getScheduler());
    }

    /**
     * A missing card counts as not expired. For example, a null card gives ButtonState(true), and
     * an expired card gives ButtonState(false).
     */
    private static BuyGiftVoucherViewState.ButtonState mapToButtonState(MemberCardEnvelope m) {
        r_2.e(m, "it");
        final MemberCard memberCard = m.getMemberCard();
        final boolean isExpired = memberCard == null
                ? false : memberCard.isExpired();
        return new BuyGiftVoucherViewState.ButtonState(!isExpired);
    }

    private static BuyGiftVoucherViewState mapToError(Throwable m) {
        r_2.e(m, "it");
        return new BuyGiftVoucherViewState.ErrorState(m);
    }
}
