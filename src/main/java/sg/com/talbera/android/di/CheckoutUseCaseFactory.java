/*
 * Supplies SettingsRepository, which needs two collaborators: invoke resolves DatabaseHolder and
 * then UserState from the same Koin registry, both by type with an empty name, and hands them to
 * the constructor in that order.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.repository.SettingsRepository;
import model.UserState;
import sg.com.talbera.data.database.entity.DatabaseHolder;
import org.koin.core.instance.InstanceRequest;
import org.koin.core.parameter.ParameterList;
import org.koin.core.parameter.ParameterListKt;
import org.koin.dsl.context.ModuleDefinition;

 final class CheckoutUseCaseFactory extends Lambda<SettingsRepository> implements Function1<ParameterList, SettingsRepository> {

    CheckoutUseCaseFactory(ModuleDefinition scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final SettingsRepository invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies come from Kind.Single definitions in the data module, so every
        // repository built here shares one DatabaseHolder and one UserState within a Koin context.
        // Resolving UserState may itself build an AppPreferences from the Context on first use.
        return new SettingsRepository(
                (DatabaseHolder) scope.getKoinContext().getInstanceRegistry().resolve(
                        new InstanceRequest(
                                "",
                                Reflection.getOrCreateKotlinClass(DatabaseHolder.class),
                                null,
                                ParameterListKt.emptyParameterDefinition()
                        )
                ),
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

    /**
     * Captured at registration and read only inside invoke.
     */
    final ModuleDefinition scope;
}
