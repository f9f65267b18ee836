/*
 * Builds a zero-argument function that, when invoked, asks the Koin container reached through an
 * Android component for a ResultCallback. The request matches a stored name, scope and parameter
 * provider.
 */
package sg.com.talbera.android.splash;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import app.domain.ResultCallback;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;

/**
 * Resolves the ResultCallback instance from the dependency container on first use.
 */
public final class AnalyticsInitializer extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Function0 provider;
    final Scope parameters;
    final String name;

    public AnalyticsInitializer(ComponentCallbacks callbacks, String name, Scope parameters, Function0 provider) {
        // The superclass argument 0 is the function's arity, matching Function0.
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        String name = this.name;
        Scope parameters = this.parameters;
        Function0 provider = this.provider;
        // Each invoke performs a fresh lookup and stores no result here, so a caller that wants a
        // single instance must cache it, as a Lazy wrapper does.
        return ComponentCallbacksExtKt.getKoin(callbacks).getInstanceRegistry().resolve(new InstanceRequest(name, Reflection.getOrCreateKotlinClass(ResultCallback.class), parameters, provider));
    }
}
