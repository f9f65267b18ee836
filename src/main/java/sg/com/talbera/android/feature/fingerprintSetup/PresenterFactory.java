/*
 * Resolves the setup presenter from the Koin container tied to the given component. The activity
 * wraps it in a lazy, so the lookup happens once, on first use.
 */
package sg.com.talbera.android.feature.fingerprintSetup;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.koin.core.parameter.ParameterList;

public final class PresenterFactory extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final Scope parameters;
    final Function0<ParameterList> qualifier;

    public PresenterFactory(ComponentCallbacks callbacks, String name, Scope parameters, Function0<ParameterList> qualifier) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.qualifier = qualifier;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        String instanceName = this.name;
        Scope instanceParameters = this.parameters;
        Function0<ParameterList> instanceQualifier = this.qualifier;
        // The stored values are passed into the request as given, together with the presenter
        // class that selects the binding. The container is found through the component callbacks,
        // which here are the activity.
        return ComponentCallbacksExtKt.getKoin(componentCallbacks).getInstanceRegistry().resolve(new InstanceRequest(instanceName, Reflection.getOrCreateKotlinClass(FingerprintSetupPresenter.class), instanceParameters, instanceQualifier));
    }
}
