package sg.com.talbera.android.feature.giftVoucher;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import java.util.List;

import app.model.GiftVoucher;
import app.usecase.GiftVoucherUseCase;
import app.state.SummaryState;

/**
 * All three handlers produce SummaryState results, so one render method covers loading, totals and
 * purchase checks.
 */
public final class GiftVoucherPresenter extends c<GiftVoucherView, SummaryState> {

    private final GiftVoucherUseCase interactor;

    public GiftVoucherPresenter(GiftVoucherUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    private f_2 loadVouchers(String query) {
        return interactor.getVouchers();
    }

    private f_2 calculateTotal(List<GiftVoucher> vouchers) {
        return interactor.calculateTotal(vouchers);
    }

    /**
     * The list is forwarded as given; empty or duplicate entries are not filtered here.
     */
    private f_2 checkPurchase(List<GiftVoucher> vouchers) {
        return interactor.validateSelection(vouchers);
    }

    @Override
    protected void e() {
        e_2 intent = g(GiftVoucherView::voucherCodeInput).n(this::loadVouchers);
        e_2 totalIntent = g(GiftVoucherView::totalRequests).n(this::calculateTotal);
        e_2 purchaseIntent = g(GiftVoucherView::purchaseRequests).n(this::checkPurchase);
        e_2 result = e_2.x(intent, totalIntent, purchaseIntent);

        i(result, GiftVoucherView::render);
    }
}
