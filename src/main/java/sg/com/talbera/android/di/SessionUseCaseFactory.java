package sg.com.talbera.android.di;

import k.i0.c.l_2;
import k.i0.d.g0;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.repository.SessionRepository;
import model.UserState;

/**
 * Each invoke builds a new SessionRepository over a UserState looked up at that moment, not when
 * the factory was created.
 */
final class SessionUseCaseFactory extends s_2<SessionRepository> implements l_2<p.b.b.e.a, SessionRepository> {

    SessionUseCaseFactory(p.b.c.a.a scope) {
        super(1);
        this.scope = scope;
    }

    @Override
    public final SessionRepository invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        // UserState is registered by DataModuleConfig, not by the module this factory was built
        // with.
        return new SessionRepository(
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
