package sg.com.talbera.android.feature.giftVoucher;

import g.g.a.h.b;

import i.b.e_2;

import java.util.List;

import app.model.GiftVoucher;
import app.state.SummaryState;

public interface GiftVoucherView extends b {

    /**
     * The presenter passes these lists unchanged to validateSelection; totalRequests lists go to
     * calculateTotal.
     */
    e_2<List<GiftVoucher>> purchaseRequests();

    e_2<List<GiftVoucher>> totalRequests();

    e_2<String> voucherCodeInput();

    void render(SummaryState summaryState);
}
