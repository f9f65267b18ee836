package sg.com.talbera.android.feature.buyGiftVoucher;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import k.i0.d.r_2;

/**
 * Has a single intent. Each emission of expiryCheckIntent starts a fresh checkCardExpiry.
 */
public final class BuyGiftVoucherPresenter extends c<BuyGiftVoucherView, BuyGiftVoucherViewState> {

    private final BuyGiftVoucherInteractor interactor;

    public BuyGiftVoucherPresenter(BuyGiftVoucherInteractor interactor) {
        r_2.e(interactor, "interactor");
        this.interactor = interactor;
    }

    @Override
    protected void e() {

        final e_2 checkCardExpiry = g(BuyGiftVoucherView::expiryCheckIntent)
                .n((it) -> checkCardExpiry(this, it));

        i(e_2.x(checkCardExpiry), BuyGiftVoucherView::render);
    }

    /**
     * The String is discarded; only the fact that it arrived matters.
     */
    private static f_2 checkCardExpiry(BuyGiftVoucherPresenter presenter, String it) {
        r_2.e(presenter, "this$0");
        r_2.e(it, "it");
        return presenter.interactor.checkCardExpiry();
    }
}
