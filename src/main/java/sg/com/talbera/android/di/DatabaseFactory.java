package sg.com.talbera.android.di;

import android.content.Context;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import sg.com.talbera.data.database.entity.DatabaseHolder;

 /**
  * Keeps the module so the Context lookup waits until invoke, rather than happening while
  * DataModuleConfig builds this factory.
  */
 final class DatabaseFactory extends s_2<DatabaseHolder> implements l_2<p.b.b.e.a, DatabaseHolder> {

    DatabaseFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final DatabaseHolder invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        return new DatabaseHolder((Context) scope.c().a().n(new p.b.b.d.d("", g0.b(Context.class), null, p.b.b.e.b.a())));
    }

    final p.b.c.a.a scope;
}
