/*
 * Resolves a ResultCallback from Koin when first asked for it. The fragment wraps an instance in
 * Kotlin's lazy, so invoke runs on the first getValue. It reaches Koin through the stored
 * component and passes the qualifier, scope and parameter supplier with the requested class.
 */
package sg.com.talbera.android.feature.accountHistory.transactions;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import app.domain.ResultCallback;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;

/**
 * Looks up the analytics tracker when the lazy delegate is first read.
 */
public final class AnalyticsProvider extends Lambda implements Function0 {

    final String qualifier;

    final Scope scope;

    final Function0 parameters;

    /**
     * This is not a factory. It is the component whose Koin instance resolve is called on, here
     * the fragment.
     */
    final ComponentCallbacks factory;

    public AnalyticsProvider(ComponentCallbacks componentCallbacks, String str, Scope scope, Function0 parameters) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.factory = componentCallbacks;
        this.qualifier = str;
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {

        ComponentCallbacks componentCallbacks = this.factory;
        String str = this.qualifier;
        Scope scope = this.scope;
        Function0 parameters = this.parameters;

        return ComponentCallbacksExtKt.getKoin(componentCallbacks).getInstanceRegistry().resolve(new InstanceRequest(str, Reflection.getOrCreateKotlinClass(ResultCallback.class), scope, parameters));
    }
}
