package sg.com.talbera.android.di;

import android.content.Context;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.data.preferences.AppPreferences;

final class AppPreferencesFactory extends s_2<AppPreferences> implements l_2<p.b.b.e.a, AppPreferences> {

    AppPreferencesFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final AppPreferences invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        // Context is looked up on every invoke; a result that is not a Context fails this cast
        // with ClassCastException.
        return new AppPreferences((Context) scope.c().a().n(new p.b.b.d.d("", g0.b(Context.class), null, p.b.b.e.b.a())));
    }

    final p.b.c.a.a scope;
}
