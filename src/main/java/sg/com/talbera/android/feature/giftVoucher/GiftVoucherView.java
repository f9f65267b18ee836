/*
 * The contract for the gift voucher screen: it emits voucher-code text, plus voucher lists for
 * totals and for purchases, and renders the SummaryState the presenter produces.
 */
package sg.com.talbera.android.feature.giftVoucher;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import java.util.List;

import app.model.GiftVoucher;
import app.state.SummaryState;

public interface GiftVoucherView extends MvpView {

    Observable<List<GiftVoucher>> purchaseRequests();

    Observable<List<GiftVoucher>> totalRequests();

    Observable<String> voucherCodeInput();

    void render(SummaryState summaryState);
}
