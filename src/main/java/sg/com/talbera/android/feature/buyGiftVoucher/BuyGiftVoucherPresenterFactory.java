package sg.com.talbera.android.feature.buyGiftVoucher;

import android.content.ComponentCallbacks;

import k.i0.c.a;
import k.i0.d.g0;
import k.i0.d.s_2;

import p.b.b.d.d;
import p.b.b.h.b;

/**
 * Supplies BuyGiftVoucherPresenter for the activity. The activity passes an empty name and null
 * parameters.
 */
public final class BuyGiftVoucherPresenterFactory extends s_2
        implements a {

    final ComponentCallbacks callbacks;
    final String name;
    final b parameters;
    final a qualifierProvider;

    public BuyGiftVoucherPresenterFactory(
            ComponentCallbacks callbacks,
            String name,
            b parameters,
            a qualifierProvider) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.qualifierProvider = qualifierProvider;
    }

    @Override
    public final Object invoke() {
        // Each invoke resolves a presenter by its class plus the stored name, parameters and
        // qualifier provider.
        return p.b.a.a.a.a.a(callbacks).a().n(new d(name, g0.b(BuyGiftVoucherPresenter.class), parameters, qualifierProvider));
    }
}
