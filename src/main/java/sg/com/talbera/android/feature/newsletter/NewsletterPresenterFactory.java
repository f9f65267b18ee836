/*
 * Lazy initializer that resolves a NewsletterPresenter from the Koin instance registry belonging
 * to the given component. kotlin.Lazy calls invoke on the first getValue and keeps the result.
 */
package sg.com.talbera.android.feature.newsletter;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

public final class NewsletterPresenterFactory extends Lambda implements Function0 {
    
    final ComponentCallbacks callbacks;
    
    final String name;
    
    final Scope parameters;
    
    final Function0 qualifierProvider;
    
    public NewsletterPresenterFactory(ComponentCallbacks callbacks, String name, Scope parameters, Function0 qualifierProvider) {
        super(0);
        this.callbacks = callbacks;
        this.name = name;
        this.parameters = parameters;
        this.qualifierProvider = qualifierProvider;
    }
    
    @Override
    public final Object invoke() {
        ComponentCallbacks receiver = this.callbacks;
        // The request carries the name, the presenter's Kotlin class, the scope field and the
        // provider, in that order.
        return ComponentCallbacksExtKt.getKoin(receiver).getInstanceRegistry().resolve(new InstanceRequest(this.name, Reflection.getOrCreateKotlinClass(NewsletterPresenter.class), this.parameters, this.qualifierProvider));
    }
}
