package sg.com.talbera.android.feature.buyGiftVoucher;

import g.g.a.h.b;

import i.b.e_2;

/**
 * Contract for the gift voucher entry screen.
 */
public interface BuyGiftVoucherView extends b {

    /**
     * The emitted value carries no meaning; it only triggers a check.
     */
    e_2<String> expiryCheckIntent();

    void render(BuyGiftVoucherViewState viewState);
}
