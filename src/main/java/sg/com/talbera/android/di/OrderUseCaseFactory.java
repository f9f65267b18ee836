/*
 * Creates the EntityRepository: invoke resolves the shared DatabaseHolder by type through the Koin
 * registry of the captured module and passes it to a new repository.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.repository.EntityRepository;
import sg.com.talbera.data.database.entity.DatabaseHolder;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

final class OrderUseCaseFactory extends Lambda<EntityRepository> implements Function1<ParameterList, EntityRepository> {

    /**
     * The module comes from UseCaseModuleConfig. DatabaseHolder is registered in the data module,
     * not there, so both modules must be loaded into the same Koin context.
     */
    OrderUseCaseFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final EntityRepository invoke(ParameterList it) {
        // Null parameter lists are rejected; the list is otherwise unused.
        Intrinsics.checkNotNullParameter(it, "it");
        return new EntityRepository(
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
