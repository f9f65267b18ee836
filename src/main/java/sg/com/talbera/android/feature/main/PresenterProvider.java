package sg.com.talbera.android.feature.main;

import android.content.ComponentCallbacks;

import k.i0.c.a;
import k.i0.d.g0;

import p.b.b.d.d;
import p.b.b.h.b;

// Resolves the MainPresenter from the dependency container of the given component
public final class PresenterProvider implements a {

    final ComponentCallbacks callbacks;
    final String name;
    final b scope;
    final a parameters;

    public PresenterProvider(ComponentCallbacks callbacks, String name, b scope, a parameters) {
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // The lookup key combines name, the MainPresenter class, scope and parameters.
        // MainActivity passes an empty name and a null scope.
        return p.b.a.a.a.a.a(callbacks).a().n(new d(name, g0.b(MainPresenter.class), scope, parameters));
    }

}
