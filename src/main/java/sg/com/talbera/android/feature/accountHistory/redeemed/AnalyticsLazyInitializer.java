/*
 * Defers looking up a ResultCallback in Koin until it is first needed. RedeemedTransactionFragment
 * wraps one of these in LazyKt.lazy, so invoke runs on the first getAnalytics call. Koin is
 * reached through the given ComponentCallbacks, and the stored qualifier, Scope and parameter
 * definition go into the InstanceRequest as they are.
 */
package sg.com.talbera.android.feature.accountHistory.redeemed;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

import app.domain.ResultCallback;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.instance.InstanceRequest;

public final class AnalyticsLazyInitializer extends Lambda implements Function0 {

    final ComponentCallbacks callbacks;

    final String qualifier;

    final Function0 parametersDefinition;

    final Scope parameters;

    public AnalyticsLazyInitializer(ComponentCallbacks callbacks, String qualifier, Scope parameters, Function0 parametersDefinition) {

        // Arity 0 marks this as a no-argument Kotlin function, matching Function0.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.parametersDefinition = parametersDefinition;
    }

    /**
     * Resolves anew on each call; only the Lazy wrapper makes the result a single cached instance.
     */
    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        return ComponentCallbacksExtKt.getKoin(componentCallbacks).getInstanceRegistry().resolve(new InstanceRequest(this.qualifier, Reflection.getOrCreateKotlinClass(ResultCallback.class), this.parameters, this.parametersDefinition));
    }
}
