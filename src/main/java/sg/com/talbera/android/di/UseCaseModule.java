package sg.com.talbera.android.di;

import k.i0.c.l_2;

public final class UseCaseModule {
    /**
     * Built once, when the class is initialised; getModule always returns this same object.
     */
    private static final l_2<p.b.b.b, p.b.c.a.a> module = p.b.c.c.a.b(null, false, true, UseCaseModuleConfig.INSTANCE, 3, null);

    public static final l_2<p.b.b.b, p.b.c.a.a> getModule() {
        return module;
    }
}
