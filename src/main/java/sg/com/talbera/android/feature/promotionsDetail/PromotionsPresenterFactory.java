/*
 * Supplies the lazily created PromotionsDetailPresenter. invoke asks the Koin instance reached
 * through the given component for that class, passing the stored qualifier name, scope and
 * parameter supplier. Extending Lambda with arity 0 and implementing Function0 lets it be passed
 * to Kotlin's lazy as the initializer.
 */
package sg.com.talbera.android.feature.promotionsDetail;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

public final class PromotionsPresenterFactory extends Lambda implements Function0 {
    private final ComponentCallbacks callbacks;
    private final String qualifierName;
    private final Scope qualifier;
    private final Function0 parameters;

    public PromotionsPresenterFactory(ComponentCallbacks callbacks, String qualifierName, Scope qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifierName = qualifierName;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // Each invoke does a fresh registry lookup; whether it returns a shared or a new presenter
        // depends on how the Koin module declares it.
        return ComponentCallbacksExtKt.getKoin(callbacks).getInstanceRegistry()
                .resolve(new InstanceRequest(qualifierName, Reflection.getOrCreateKotlinClass(PromotionsDetailPresenter.class), qualifier, parameters));
    }
}
