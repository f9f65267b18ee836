/*
 * Holds the Koin module built once, when the class loads, from DataModuleConfig. getModule returns
 * that same function, which turns a KoinContext into a ModuleDefinition.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import org.koin.core.KoinContext;
import org.koin.dsl.context.ModuleDefinition;
import org.koin.dsl.module.ModuleKt;

public final class DataModule {
    private static final Function1<KoinContext, ModuleDefinition> module = ModuleKt.module(null, false, true, DataModuleConfig.INSTANCE);

    public static final Function1<KoinContext, ModuleDefinition> getModule() {
        return module;
    }
}
