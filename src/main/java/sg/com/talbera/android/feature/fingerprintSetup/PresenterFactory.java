package sg.com.talbera.android.feature.fingerprintSetup;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import p.b.b.d.d;
import p.b.b.h.b;

/**
 * Passed to a lazy, so invoke runs once for each activity instance.
 */
public final class PresenterFactory extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final b parameters;
    final Function0<p.b.b.e.a> qualifier;

    public PresenterFactory(ComponentCallbacks callbacks, String name, b parameters, Function0<p.b.b.e.a> qualifier) {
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
        b instanceParameters = this.parameters;
        Function0<p.b.b.e.a> instanceQualifier = this.qualifier;
        // Resolves FingerprintSetupPresenter by class, with the given name, parameters and
        // qualifier, through a lookup reached from the callbacks.
        return p.b.a.a.a.a.a(componentCallbacks).a().n(new d(instanceName, Reflection.getOrCreateKotlinClass(FingerprintSetupPresenter.class), instanceParameters, instanceQualifier));
    }
}
