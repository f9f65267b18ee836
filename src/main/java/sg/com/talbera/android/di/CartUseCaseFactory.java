/*
 * Creates the UserRepository singleton: invoke fetches the shared DatabaseHolder from the Koin
 * registry of the module it was built with and wraps it in a new UserRepository.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.repository.UserRepository;
import sg.com.talbera.data.database.entity.DatabaseHolder;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class CartUseCaseFactory extends Lambda<UserRepository> implements Function1<ParameterList, UserRepository> {

    /**
     * The module is kept so its registry can be reached later, when Koin first asks for the
     * repository, rather than at registration time.
     */
    CartUseCaseFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final UserRepository invoke(ParameterList it) {
        // Throws if Koin passes a null parameter list; the list itself is not read.
        Intrinsics.checkNotNullParameter(it, "it");
        return new UserRepository(
                (DatabaseHolder) scope.getKoinContext().getInstanceRegistry().resolve(
                        new InstanceRequest(
                                "",
                                Reflection.getOrCreateKotlinClass(DatabaseHolder.class),
                                null,
                                ParameterListKt.emptyParameterDefinition()
                        )
                )
        );
    }

    final ModuleDefinition scope;
}
