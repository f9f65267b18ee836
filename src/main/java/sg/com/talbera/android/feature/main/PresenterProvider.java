/*
 * Deferred factory used with a Kotlin Lazy. invoke asks the Koin container that owns the given
 * component to resolve a MainPresenter, passing the stored name, scope and parameter supplier in
 * an InstanceRequest. It caches nothing itself, so reuse of one instance depends on the Lazy that
 * wraps it.
 */
package sg.com.talbera.android.feature.main;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

// Resolves the MainPresenter from the dependency container of the given component
public final class PresenterProvider implements Function0 {

    final ComponentCallbacks callbacks;
    final String name;
    final Scope scope;
    final Function0 parameters;

    public PresenterProvider(ComponentCallbacks callbacks, String name, Scope scope, Function0 parameters) {
        this.callbacks = callbacks;
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbacksExtKt.getKoin(callbacks).getInstanceRegistry().resolve(new InstanceRequest(name, Reflection.getOrCreateKotlinClass(MainPresenter.class), scope, parameters));
    }

}
