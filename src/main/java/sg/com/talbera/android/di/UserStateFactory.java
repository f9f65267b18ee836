/*
 * Supplies the UserState binding by building an AppPreferences from the Context resolved through
 * the captured module's Koin registry, so the returned UserState is an AppPreferences object.
 */
package sg.com.talbera.android.di;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.preferences.AppPreferences;
import model.UserState;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class UserStateFactory extends Lambda<UserState> implements Function1<ParameterList, UserState> {

    UserStateFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final UserState invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // This constructs a new AppPreferences rather than resolving the registered one, so it is
        // a separate instance from the AppPreferences singleton.
        return new AppPreferences((Context) scope.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, ParameterListKt.emptyParameterDefinition())));
    }

    final ModuleDefinition scope;
}
