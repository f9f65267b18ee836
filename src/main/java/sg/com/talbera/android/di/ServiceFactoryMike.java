package sg.com.talbera.android.di;

import android.content.Context;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.s_2;

import account.remote.StoreTenantService;
import model.UserState;

/**
 * Keeps the module it was created with, so later lookups go through that module.
 */
final class ServiceFactoryMike extends s_2<StoreTenantService> implements l_2<p.b.b.e.a, StoreTenantService> {
   final p.b.c.a.a scope;

   ServiceFactoryMike(p.b.c.a.a scope) {
      super(1);
      this.scope = scope;
   }

   // Resolves the shared UserState and builds the service with the application context.
   @Override
   public final StoreTenantService invoke(p.b.b.e.a it) {
      p.b.c.a.a module = this.scope;
      k.i0.c.a parameters = p.b.b.e.b.a();
      p.b.b.d.c registry = module.c().a();
      k.n0.c userStateClass = g0.b(UserState.class);
      // Looked up by the UserState class and an empty first argument. The cast throws
      // ClassCastException if another type comes back.
      UserState userState = (UserState) registry.n(new p.b.b.d.d("", userStateClass, null, parameters));
      Context context = p.b.a.a.b.a.a(this.scope);
      return new StoreTenantService(userState, context);
   }
}
