package sg.com.talbera.android.di;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.repository.FilterRepository;
import sg.com.talbera.data.database.entity.DatabaseHolder;

 /**
  * Each invoke builds a new FilterRepository over a DatabaseHolder looked up at that moment.
  * DatabaseHolder comes from DataModuleConfig, not from this module.
  */
 final class PaymentUseCaseFactory extends s_2<FilterRepository> implements l_2<p.b.b.e.a, FilterRepository> {

    PaymentUseCaseFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final FilterRepository invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        return new FilterRepository(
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
