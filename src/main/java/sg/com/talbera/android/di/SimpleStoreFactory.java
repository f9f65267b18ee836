package sg.com.talbera.android.di;

import k.i0.c.l_2;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.domain.scheduler.MainScheduler;
import sg.com.talbera.android.scheduler.MainThreadScheduler;

/**
 * Holds no state and ignores its argument; each invoke builds a new MainThreadScheduler,
 * registered under MainScheduler.
 */
final class SimpleStoreFactory extends s_2<MainScheduler> implements l_2<p.b.b.e.a, MainScheduler> {
    public static final SimpleStoreFactory INSTANCE = new SimpleStoreFactory();

    SimpleStoreFactory() {
        super(1);
    }

    @Override
    public final MainScheduler invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        return new MainThreadScheduler();
    }
}
