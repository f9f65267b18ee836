package sg.com.talbera.android.feature.newsletter;

import android.content.ComponentCallbacks;

import k.i0.c.a;
import k.i0.d.g0;
import k.i0.d.s_2;

import p.b.b.d.d;
import p.b.b.h.b;

public final class NewsletterPresenterFactory extends s_2 implements a {
    
    final ComponentCallbacks callbacks;
    
    final String name;
    
    final b parameters;
    
    final a qualifierProvider;
    
    public NewsletterPresenterFactory(ComponentCallbacks callbacks, String name, b parameters, a qualifierProvider) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.qualifierProvider = qualifierProvider;
    }
    
    @Override
    public final Object invoke() {
        ComponentCallbacks receiver = this.callbacks;
        return p.b.a.a.a.a.a(receiver).a().n(new d(this.name, g0.b(NewsletterPresenter.class), this.parameters, this.qualifierProvider));
    }
}
