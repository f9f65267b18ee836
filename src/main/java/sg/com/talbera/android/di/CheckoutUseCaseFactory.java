package sg.com.talbera.android.di;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.repository.SettingsRepository;
import model.UserState;
import sg.com.talbera.data.database.entity.DatabaseHolder;

 /**
  * Needs two lookups, DatabaseHolder and UserState, and both types are registered by
  * DataModuleConfig.
  */
 final class CheckoutUseCaseFactory extends s_2<SettingsRepository> implements l_2<p.b.b.e.a, SettingsRepository> {

    CheckoutUseCaseFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final SettingsRepository invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        // Java evaluates arguments left to right, so DatabaseHolder is resolved first. If that
        // lookup throws, UserState is never requested.
        return new SettingsRepository(
                (DatabaseHolder) scope.c().a().n(
                        new p.b.b.d.d(
                                "",
                                g0.b(DatabaseHolder.class),
                                null,
                                p.b.b.e.b.a()
                        )
                ),
                (UserState) scope.c().a().n(
                        new p.b.b.d.d(
                                "",
                                g0.b(UserState.class),
                                null,
                                p.b.b.e.b.a()
                        )
                )
        );
    }

    final p.b.c.a.a scope;
}
