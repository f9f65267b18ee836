package sg.com.talbera.android.di;

import k.i0.c.l_2;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.format.DateFormatter;

/**
 * Holds no state; each invoke returns a new DateFormatter, registered under DateFormatter itself.
 */
final class ClockFactory extends s_2<DateFormatter> implements l_2<p.b.b.e.a, DateFormatter> {
    public static final ClockFactory INSTANCE = new ClockFactory();

    ClockFactory() {
        super(1);
    }

    @Override
    public final DateFormatter invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        return new DateFormatter();
    }
}
