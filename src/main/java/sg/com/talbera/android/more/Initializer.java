package sg.com.talbera.android.more;

import android.content.ComponentCallbacks;

import k.i0.c.a;
import k.i0.d.g0;

import p.b.b.d.d;
import p.b.b.h.b;

// Lazily resolves the presenter from the dependency container.
public final class Initializer extends k.i0.d.s_2 implements a {
   final ComponentCallbacks $this_viewModel;
   final String $viewModelTag;
   final b $parameters;
   final a $qualifier;

   /**
    * MoreFragment passes itself, an empty tag and null parameters.
    */
   public Initializer(ComponentCallbacks $this_viewModel, String $viewModelTag, b $parameters, a $qualifier) {
      super(0);
      this.$this_viewModel = $this_viewModel;
      this.$viewModelTag = $viewModelTag;
      this.$parameters = $parameters;
      this.$qualifier = $qualifier;
   }

   @Override
   public final Object invoke() {
      // Looks up MorePresenter by class, tag, parameters and qualifier.
      return p.b.a.a.a.a.a(this.$this_viewModel).a().n(new d(this.$viewModelTag, g0.b(MorePresenter.class), this.$parameters, this.$qualifier));
   }
}
