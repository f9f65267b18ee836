package sg.com.talbera.android.di;

import android.content.Context;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.domain.ResultCallback;
import sg.com.talbera.android.apple.FirebaseScreenTracker;

final class ServiceFactory extends s_2<ResultCallback> implements l_2<p.b.b.e.a, ResultCallback> {

    ServiceFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final ResultCallback invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        // The tracker gets a Context resolved at invoke time, so a result that is not a Context
        // fails the cast here, not during configure.
        return new FirebaseScreenTracker((Context) scope.c().a().n(new p.b.b.d.d("", g0.b(Context.class), null, p.b.b.e.b.a())));
    }

    final p.b.c.a.a scope;
}
