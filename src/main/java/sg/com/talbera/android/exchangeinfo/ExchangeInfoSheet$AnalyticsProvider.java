/*
 * Zero-argument function that resolves a ResultCallback from the Koin instance registry reached
 * through the captured component. ExchangeInfoSheet wraps it in a lazy value, so the lookup runs
 * on the first getAnalytics call, not when the sheet is constructed.
 */
package sg.com.talbera.android.exchangeinfo;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.domain.ResultCallback;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

/* Lazily resolves the analytics tracker from the dependency container. */
public final class ExchangeInfoSheet$AnalyticsProvider extends Lambda implements Function0 {
    final /* synthetic */ ComponentCallbacks $this_inject;
    /**
     * Name taken from the constructor and passed as the first InstanceRequest argument.
     */
    final /* synthetic */ String $this_inject$1;
    final /* synthetic */ Scope $parameters;
    final /* synthetic */ Function0 $qualifier;

    public ExchangeInfoSheet$AnalyticsProvider(ComponentCallbacks componentCallbacks, String name, Scope parameters, Function0 qualifier) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.$this_inject = componentCallbacks;
        this.$this_inject$1 = name;
        this.$parameters = parameters;
        this.$qualifier = qualifier;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.$this_inject;
        // The four captured values go into the request unchanged, with ResultCallback as the type
        // to resolve.
        return ComponentCallbacksExtKt.getKoin(componentCallbacks).getInstanceRegistry().resolve(new InstanceRequest(this.$this_inject$1, Reflection.getOrCreateKotlinClass(ResultCallback.class), this.$parameters, this.$qualifier));
    }
}
