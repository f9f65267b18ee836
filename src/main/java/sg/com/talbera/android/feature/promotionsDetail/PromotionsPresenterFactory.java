package sg.com.talbera.android.feature.promotionsDetail;

import android.content.ComponentCallbacks;

import k.i0.c.a;
import k.i0.d.g0;
import k.i0.d.s_2;

import p.b.b.d.d;
import p.b.b.h.b;

/**
 * Looks up PromotionsDetailPresenter for the given callbacks, qualifier name, qualifier and
 * parameters.
 */
public final class PromotionsPresenterFactory extends s_2 implements a {
    private final ComponentCallbacks callbacks;
    private final String qualifierName;
    private final b qualifier;
    private final a parameters;

    public PromotionsPresenterFactory(ComponentCallbacks callbacks, String qualifierName, b qualifier, a parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifierName = qualifierName;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return p.b.a.a.a.a.a(callbacks).a()
                .n(new d(qualifierName, g0.b(PromotionsDetailPresenter.class), qualifier, parameters));
    }
}
