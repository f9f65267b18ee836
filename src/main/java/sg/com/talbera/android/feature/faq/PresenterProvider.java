package sg.com.talbera.android.feature.faq;

import android.content.ComponentCallbacks;

import k.i0.c.a;
import k.i0.d.g0;
import k.i0.d.s_2;

import p.b.b.d.d;
import p.b.b.h.b;

/**
 * Looks up a FaqPresenter from the stored name, qualifier and parameters.
 */
public final class PresenterProvider extends s_2 implements a {
    final ComponentCallbacks callbacks;
    final String name;
    final b qualifier;
    final a parameters;

    public PresenterProvider(ComponentCallbacks callbacks, String name, b qualifier, a parameters) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Each call builds a new request. The result comes back as Object, so callers cast it, as
     * FaqActivity does.
     */
    @Override
    public final Object invoke() {
        return p.b.a.a.a.a.a(callbacks).a().n(
                new d(
                        name,
                        g0.b(FaqPresenter.class),
                        qualifier,
                        parameters
                )
        );
    }
}
