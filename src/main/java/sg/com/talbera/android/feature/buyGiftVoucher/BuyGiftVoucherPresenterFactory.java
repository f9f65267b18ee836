/*
 * Serves as the lazy initializer for the activity's presenter. Each call to `invoke` asks Koin,
 * through the component's Koin instance, to resolve a `BuyGiftVoucherPresenter` using the stored
 * name, scope and parameter provider.
 */
package sg.com.talbera.android.feature.buyGiftVoucher;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

public final class BuyGiftVoucherPresenterFactory extends Lambda
        implements Function0 {

    /**
     * Supplies the Koin instance that is used for the lookup.
     */
    final ComponentCallbacks callbacks;
    final String name;
    final Scope parameters;
    final Function0 qualifierProvider;

    public BuyGiftVoucherPresenterFactory(
            ComponentCallbacks callbacks,
            String name,
            Scope parameters,
            Function0 qualifierProvider) {
        // Arity 0 because the lazy initializer is called with no arguments.
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.qualifierProvider = qualifierProvider;
    }

    @Override
    public final Object invoke() {
        // Builds a new request on every call. Wrapped in `LazyKt.lazy`, it runs only once per
        // activity.
        return ComponentCallbacksExtKt.getKoin(callbacks).getInstanceRegistry().resolve(new InstanceRequest(name, Reflection.getOrCreateKotlinClass(BuyGiftVoucherPresenter.class), parameters, qualifierProvider));
    }
}
