/*
 * Exposes the Koin module, built once at class load from AppModuleConfig.instance; getModule
 * returns that same function on every call.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import org.koin.core.KoinContext;
import org.koin.dsl.context.ModuleDefinition;
import org.koin.dsl.module.ModuleKt;

public final class AppModulesKt {
   private static final Function1<KoinContext, ModuleDefinition> module = ModuleKt.module(null, false, true, AppModuleConfig.instance);

   public static final Function1<KoinContext, ModuleDefinition> getModule() {
      return module;
   }
}
