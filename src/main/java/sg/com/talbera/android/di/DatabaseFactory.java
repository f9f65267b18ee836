/*
 * Creates the DatabaseHolder that the repository factories resolve: invoke looks up the Context
 * from the captured module's Koin registry and passes it to the constructor.
 */
package sg.com.talbera.android.di;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import sg.com.talbera.data.database.entity.DatabaseHolder;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

 final class DatabaseFactory extends Lambda<DatabaseHolder> implements Function1<ParameterList, DatabaseHolder> {

    DatabaseFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final DatabaseHolder invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Registered as Kind.Single, so this one holder is shared by every repository built from
        // the same Koin context.
        return new DatabaseHolder((Context) scope.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, ParameterListKt.emptyParameterDefinition())));
    }

    final ModuleDefinition scope;
}
