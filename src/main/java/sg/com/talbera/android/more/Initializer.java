/*
 * Function0 that, when invoked, asks the Koin container reached from the given component for a
 * MorePresenter, passing the tag, the Scope-typed value and the parameter function it captured at
 * construction.
 */
package sg.com.talbera.android.more;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.InstanceRequest;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import org.koin.android.ext.android.ComponentCallbacksExtKt;

// Lazily resolves the presenter from the dependency container.
public final class Initializer extends Lambda implements Function0 {
   final ComponentCallbacks $this_viewModel;
   final String $viewModelTag;
   final Scope $parameters;
   final Function0 $qualifier;

   public Initializer(ComponentCallbacks $this_viewModel, String $viewModelTag, Scope $parameters, Function0 $qualifier) {
      super(0);
      this.$this_viewModel = $this_viewModel;
      this.$viewModelTag = $viewModelTag;
      this.$parameters = $parameters;
      this.$qualifier = $qualifier;
   }

   @Override
   public final Object invoke() {
      // Nothing is cached here; MoreFragment wraps this in a Lazy, so the lookup runs once, on
      // first access.
      return ComponentCallbacksExtKt.getKoin(this.$this_viewModel).getInstanceRegistry().resolve(new InstanceRequest(this.$viewModelTag, Reflection.getOrCreateKotlinClass(MorePresenter.class), this.$parameters, this.$qualifier));
   }
}
