/*
 * A function object that, when invoked, asks the Koin instance registry reached through the given
 * component for a FaqPresenter, passing along the stored name, scope and parameter supplier.
 * FaqActivity wraps it in a Kotlin lazy, so the lookup runs once, on first use.
 */
package sg.com.talbera.android.feature.faq;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

public final class PresenterProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final String name;
    final Scope qualifier;
    final Function0 parameters;

    public PresenterProvider(ComponentCallbacks callbacks, String name, Scope qualifier, Function0 parameters) {
        // Lambda's constructor takes the function's arity, which is zero for Function0.
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        // A new InstanceRequest is built on every call; the lazy wrapper is what keeps the
        // presenter from being requested again.
        return ComponentCallbacksExtKt.getKoin(callbacks).getInstanceRegistry().resolve(
                new InstanceRequest(
                        name,
                        Reflection.getOrCreateKotlinClass(FaqPresenter.class),
                        qualifier,
                        parameters
                )
        );
    }
}
