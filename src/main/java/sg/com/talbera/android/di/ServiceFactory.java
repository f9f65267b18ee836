/*
 * Provides the ResultCallback: invoke resolves the Context from the Koin registry and returns a
 * screen tracker built with it, so anything resolving ResultCallback receives that tracker.
 */
package sg.com.talbera.android.di;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.domain.ResultCallback;
import sg.com.talbera.android.apple.FirebaseScreenTracker;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class ServiceFactory extends Lambda<ResultCallback> implements Function1<ParameterList, ResultCallback> {

    ServiceFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final ResultCallback invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The declared return type is ResultCallback, so the tracker is exposed only under that
        // key, matching the ResultCallback definition in DataModuleConfig.
        return new FirebaseScreenTracker((Context) scope.getKoinContext().getInstanceRegistry().resolve(new InstanceRequest("", Reflection.getOrCreateKotlinClass(Context.class), null, ParameterListKt.emptyParameterDefinition())));
    }

    final ModuleDefinition scope;
}
