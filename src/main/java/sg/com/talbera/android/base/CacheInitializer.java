/*
 * Lazily resolves a ResultCallback from the Koin container of the given component. The Koin
 * instance is reached through the stored ComponentCallbacks each time invoke runs. The stored
 * name, scope and parameter supplier go unchanged into the InstanceRequest. Wrapped in
 * LazyKt.lazy, this resolution runs only once, on first access.
 */
package sg.com.talbera.android.base;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import app.domain.ResultCallback;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.scope.Scope;

/**
 * Resolves the injected dependency for the given component on first use.
 */
public final class CacheInitializer extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final Scope scope;
    final Function0 parameters;

    public CacheInitializer(ComponentCallbacks callbacks, String name, Scope scope, Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    public final Object invoke() {
        // The requested type is fixed to ResultCallback whatever the fields hold; only the
        // qualifier, scope and parameters vary between instances.
        return ComponentCallbacksExtKt.getKoin(this.callbacks).getInstanceRegistry().resolve(new InstanceRequest(this.name, Reflection.getOrCreateKotlinClass(ResultCallback.class), this.scope, this.parameters));
    }
}
