/*
 * Declares the trigger stream and the render method that the buy-gift-voucher presenter binds.
 */
package sg.com.talbera.android.feature.buyGiftVoucher;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

public interface BuyGiftVoucherView extends MvpView {

    Observable<String> expiryCheckIntent();

    void render(BuyGiftVoucherViewState viewState);
}
