/*
 * Supplies a PromotionsFilterPresenter from the Koin container when invoked, and serves as the
 * initializer of a lazy value. The constructor stores the component, name, scope and parameter
 * provider, and invoke passes them unchanged into an InstanceRequest. Any caching of the result
 * comes from the lazy wrapper that calls it, not from this class.
 */
package sg.com.talbera.android.feature.promotionsFilter;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

public final class PresenterFactory extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final Scope parameters;
    final Function0 qualifierProvider;

    // Resolves the presenter from the dependency container on first access
    @Override
    public final Object invoke() {
        ComponentCallbacks callbacks = this.callbacks;
        String name = this.name;
        Scope parameters = this.parameters;
        Function0 qualifierProvider = this.qualifierProvider;
        // getKoin reaches the container through the Android component, so this call must happen
        // while that component is alive.
        return ComponentCallbacksExtKt.getKoin(callbacks).getInstanceRegistry().resolve(new InstanceRequest(name, Reflection.getOrCreateKotlinClass(PromotionsFilterPresenter.class), parameters, qualifierProvider));
    }

    public PresenterFactory(ComponentCallbacks callbacks, String name, Scope parameters, Function0 qualifierProvider) {
        // The argument is the arity of the Lambda: this function takes zero arguments.
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.qualifierProvider = qualifierProvider;
    }
}
