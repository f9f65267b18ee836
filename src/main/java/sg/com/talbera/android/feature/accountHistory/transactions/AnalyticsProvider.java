package sg.com.talbera.android.feature.accountHistory.transactions;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import p.b.b.h.b;

import app.domain.ResultCallback;

/**
 * Looks up the analytics tracker when the lazy delegate is first read.
 */
public final class AnalyticsProvider extends Lambda implements Function0 {

    final String qualifier;

    final b scope;

    final Function0 parameters;

    final ComponentCallbacks factory;

    public AnalyticsProvider(ComponentCallbacks componentCallbacks, String str, b scope, Function0 parameters) {
        super(0);
        this.factory = componentCallbacks;
        this.qualifier = str;
        this.scope = scope;
        this.parameters = parameters;
    }

    /**
     * Runs at most once per lazy delegate. It resolves a ResultCallback through the component
     * given at creation, passing along its qualifier, scope and parameters.
     */
    @Override
    public final Object invoke() {

        ComponentCallbacks componentCallbacks = this.factory;
        String str = this.qualifier;
        b scope = this.scope;
        Function0 parameters = this.parameters;

        return p.b.a.a.a.a.a(componentCallbacks).a().n(new p.b.b.d.d(str, Reflection.getOrCreateKotlinClass(ResultCallback.class), scope, parameters));
    }
}
