/*
 * Fills the data module: configure adds seven Kind.Single bean definitions, each pairing a type
 * key with the factory that creates it. Factories with no dependencies are shared static
 * instances. The others capture the module so they can resolve the Context from its registry when
 * invoked. invoke is the entry point Koin's module builder calls; it casts its argument and
 * returns Unit.
 */
package sg.com.talbera.android.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.domain.ResultCallback;
import app.data.preferences.AppPreferences;
import app.domain.scheduler.BackgroundScheduler;
import app.format.DateFormatter;
import app.domain.scheduler.MainScheduler;
import model.UserState;
import sg.com.talbera.data.database.entity.DatabaseHolder;
import org.koin.dsl.context.ModuleDefinition;
import org.koin.dsl.definition.BeanDefinition;
import org.koin.dsl.definition.Kind;

final class DataModuleConfig extends Lambda implements Function1 {
    public static final DataModuleConfig INSTANCE = new DataModuleConfig();

    DataModuleConfig() {
        super(1);
    }

    // Registers every dependency below as a single-instance definition.
    public final void configure(ModuleDefinition module) {
        // The label names the receiver of the Kotlin module block; a null module is rejected
        // before anything is added.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SimpleStoreFactory simpleStore = SimpleStoreFactory.INSTANCE;
        // One Kind value is reused for all seven definitions, so changing it here changes every
        // one of them.
        Kind kind = Kind.Single;
        // Definitions are keyed by type with an empty name. The MainScheduler key is filled by
        // SimpleStoreFactory, which returns a main-thread scheduler.
        BeanDefinition simpleStoreDefinition = new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(MainScheduler.class), null, null, kind, false, false, null, simpleStore);
        module.getDefinitions().add(simpleStoreDefinition);

        LoggerFactory logger = LoggerFactory.INSTANCE;
        BeanDefinition loggerDefinition =  new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(BackgroundScheduler.class), null, null, kind, false, false, null, logger);
        module.getDefinitions().add(loggerDefinition);

        ClockFactory clock = ClockFactory.INSTANCE;
        BeanDefinition clockDefinition =  new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(DateFormatter.class), null, null, kind, false, false, null, clock);
        module.getDefinitions().add(clockDefinition);

        // Factories built with the module only capture it. Nothing is resolved until Koin first
        // requests the type, so the Context only needs to be available at that point.
        DatabaseFactory database = new DatabaseFactory(module);
        BeanDefinition databaseDefinition =  new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(DatabaseHolder.class), null, null, kind, false, false, null, database);
        module.getDefinitions().add(databaseDefinition);

        AppPreferencesFactory preferences = new AppPreferencesFactory(module);
        BeanDefinition preferencesDefinition =  new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(AppPreferences.class), null, null, kind, false, false, null, preferences);
        module.getDefinitions().add(preferencesDefinition);

        // UserState is registered after AppPreferences but does not depend on it; its factory
        // resolves only the Context.
        UserStateFactory userState = new UserStateFactory(module);
        BeanDefinition userStateDefinition =  new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(UserState.class), null, null, kind, false, false, null, userState);
        module.getDefinitions().add(userStateDefinition);

        ServiceFactory service = new ServiceFactory(module);
        BeanDefinition serviceDefinition =  new BeanDefinition<>("", Reflection.getOrCreateKotlinClass(ResultCallback.class), null, null, kind, false, false, null, service);
        module.getDefinitions().add(serviceDefinition);
    }

    @Override
    public Object invoke(Object value) {
        configure((ModuleDefinition) value);
        return Unit.INSTANCE;
    }
}
