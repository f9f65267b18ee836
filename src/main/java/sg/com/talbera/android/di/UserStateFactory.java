package sg.com.talbera.android.di;

import android.content.Context;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.data.preferences.AppPreferences;
import model.UserState;

final class UserStateFactory extends s_2<UserState> implements l_2<p.b.b.e.a, UserState> {

    UserStateFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final UserState invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        // Context is resolved only when this runs, so building the factory inside configure needs
        // no Context yet.
        return new AppPreferences((Context) scope.c().a().n(new p.b.b.d.d("", g0.b(Context.class), null, p.b.b.e.b.a())));
    }

    final p.b.c.a.a scope;
}
