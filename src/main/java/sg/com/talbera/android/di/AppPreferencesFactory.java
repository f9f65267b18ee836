/*
 * Builds the AppPreferences instance for Koin: invoke looks up the Android Context registered in
 * the same Koin context and passes it to the AppPreferences constructor.
 */
package sg.com.talbera.android.di;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.preferences.AppPreferences;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class AppPreferencesFactory extends Lambda<AppPreferences> implements Function1<ParameterList, AppPreferences> {

    AppPreferencesFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final AppPreferences invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is resolved by type with an empty name, no scope and no parameters, so a
        // matching Context definition has to be resolvable by the time this runs.
        return new AppPreferences((Context) scope.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, ParameterListKt.emptyParameterDefinition())));
    }

    final ModuleDefinition scope;
}
