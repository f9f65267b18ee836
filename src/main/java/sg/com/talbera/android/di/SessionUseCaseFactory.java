/*
 * Creates the SessionRepository from the UserState singleton, which is resolved by type through
 * the captured module's Koin registry when Koin first needs the repository.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.repository.SessionRepository;
import model.UserState;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class SessionUseCaseFactory extends Lambda<SessionRepository> implements Function1<ParameterList, SessionRepository> {

    SessionUseCaseFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final SessionRepository invoke(ParameterList it) {
        // A null parameter list is rejected before any lookup.
        Intrinsics.checkNotNullParameter(it, "it");
        // Unlike the other repositories, this one takes no DatabaseHolder. Its UserState is built
        // by UserStateFactory from the Context, so the first call may also trigger that
        // construction.
        return new SessionRepository(
                (UserState) scope.getKoinContext().getInstanceRegistry().resolve(
                        new InstanceRequest(
                                "",
                                Reflection.getOrCreateKotlinClass(UserState.class),
                                null,
                                ParameterListKt.emptyParameterDefinition()
                        )
                )
        );
    }

    final ModuleDefinition scope;
}
