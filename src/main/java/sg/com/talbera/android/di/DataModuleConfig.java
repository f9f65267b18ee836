package sg.com.talbera.android.di;

import k.a0;
import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.domain.ResultCallback;
import app.data.preferences.AppPreferences;
import app.domain.scheduler.BackgroundScheduler;
import app.format.DateFormatter;
import app.domain.scheduler.MainScheduler;
import model.UserState;
import sg.com.talbera.data.database.entity.DatabaseHolder;

/**
 * Holds no state, so the one shared INSTANCE is what DataModule passes in to build its module.
 */
final class DataModuleConfig extends s_2 implements l_2 {
    public static final DataModuleConfig INSTANCE = new DataModuleConfig();

    DataModuleConfig() {
        super(1);
    }

    // Registers every dependency below as a single-instance definition.
    public final void configure(p.b.c.a.a module) {
        r_2.e(module, "$this$module");
        SimpleStoreFactory simpleStore = SimpleStoreFactory.INSTANCE;
        // This same kind value is passed to every definition below, so they all register the same
        // way.
        p.b.c.b.b kind = p.b.c.b.b.Single;
        p.b.c.b.a simpleStoreDefinition = new p.b.c.b.a<>("", g0.b(MainScheduler.class), null, null, kind, false, false, null, simpleStore, 140, null);
        module.b().add(simpleStoreDefinition);

        LoggerFactory logger = LoggerFactory.INSTANCE;
        p.b.c.b.a loggerDefinition =  new p.b.c.b.a<>("", g0.b(BackgroundScheduler.class), null, null, kind, false, false, null, logger, 140, null);
        module.b().add(loggerDefinition);

        ClockFactory clock = ClockFactory.INSTANCE;
        p.b.c.b.a clockDefinition =  new p.b.c.b.a<>("", g0.b(DateFormatter.class), null, null, kind, false, false, null, clock, 140, null);
        module.b().add(clockDefinition);

        // From here on each factory keeps the module, because it looks up a Context only when
        // invoked. The three above need no lookup and are shared INSTANCEs.
        DatabaseFactory database = new DatabaseFactory(module);
        p.b.c.b.a databaseDefinition =  new p.b.c.b.a<>("", g0.b(DatabaseHolder.class), null, null, kind, false, false, null, database, 140, null);
        module.b().add(databaseDefinition);

        AppPreferencesFactory preferences = new AppPreferencesFactory(module);
        p.b.c.b.a preferencesDefinition =  new p.b.c.b.a<>("", g0.b(AppPreferences.class), null, null, kind, false, false, null, preferences, 140, null);
        module.b().add(preferencesDefinition);

        UserStateFactory userState = new UserStateFactory(module);
        p.b.c.b.a userStateDefinition =  new p.b.c.b.a<>("", g0.b(UserState.class), null, null, kind, false, false, null, userState, 140, null);
        module.b().add(userStateDefinition);

        ServiceFactory service = new ServiceFactory(module);
        p.b.c.b.a serviceDefinition =  new p.b.c.b.a<>("", g0.b(ResultCallback.class), null, null, kind, false, false, null, service, 140, null);
        module.b().add(serviceDefinition);
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a p.b.c.a.a fails this cast with ClassCastException before anything
        // is registered.
        configure((p.b.c.a.a) value);
        return a0.a;
    }
}
