package sg.com.talbera.android.di;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.repository.EntityRepository;
import sg.com.talbera.data.database.entity.DatabaseHolder;

/**
 * Each invoke builds a new EntityRepository over a DatabaseHolder looked up at that moment.
 * DatabaseHolder comes from DataModuleConfig, not from this module.
 */
final class OrderUseCaseFactory extends s_2<EntityRepository> implements l_2<p.b.b.e.a, EntityRepository> {

    OrderUseCaseFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final EntityRepository invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        return new EntityRepository(
                (DatabaseHolder) scope.c().a().n(
                        new p.b.b.d.d(
                                "",
                                g0.b(DatabaseHolder.class),
                                null,
                                p.b.b.e.b.a()
                        )
                )
        );
    }

    final p.b.c.a.a scope;
}
