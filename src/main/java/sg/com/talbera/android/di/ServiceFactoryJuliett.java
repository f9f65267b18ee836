/*
 * Builds the VoucherWalletRepository that AppModuleConfig registers. When Koin first requests it,
 * it takes a UserState from the module's Koin instance registry and the Android Context from the
 * same module.
 */
package sg.com.talbera.android.di;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import account.remote.VoucherWalletRepository;
import model.UserState;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.android.ext.koin.ContextExtKt;
import org.koin.core.instance.InstanceRegistry;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class ServiceFactoryJuliett extends Lambda<VoucherWalletRepository> implements Function1<ParameterList, VoucherWalletRepository> {
   /**
    * The module is kept at registration, but its Koin context is read only inside invoke, so
    * UserState must be defined by the time this repository is requested, not when the factory is
    * made.
    */
   final ModuleDefinition scope;

   ServiceFactoryJuliett(ModuleDefinition scope) {
      super(1);
      this.scope = scope;
   }

   // Resolves the shared UserState and builds the service with the application context.
   @Override
   public final VoucherWalletRepository invoke(ParameterList it) {
      ModuleDefinition module = this.scope;
      // The incoming parameter list is ignored; UserState is requested with no parameters.
      Function0 parameters = ParameterListKt.emptyParameterDefinition();
      InstanceRegistry registry = module.getKoinContext().getInstanceRegistry();
      KClass userStateClass = Reflection.getOrCreateKotlinClass(UserState.class);
      UserState userState = (UserState) registry.resolve(new InstanceRequest("", userStateClass, null, parameters));
      Context context = ContextExtKt.androidContext(this.scope);
      return new VoucherWalletRepository(userState, context);
   }
}
