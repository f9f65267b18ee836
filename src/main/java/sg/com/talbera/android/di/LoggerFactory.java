package sg.com.talbera.android.di;

import k.i0.c.l_2;
import k.i0.d.r_2;
import k.i0.d.s_2;

import app.domain.scheduler.BackgroundScheduler;
import app.data.scheduler.JobExecutor;
import app.scheduler.SchedulerProvider;

/**
 * Holds no state; each invoke wraps a new JobExecutor in a new SchedulerProvider, which is what
 * BackgroundScheduler is registered to supply.
 */
final class LoggerFactory extends s_2<BackgroundScheduler> implements l_2<p.b.b.e.a, BackgroundScheduler> {
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    LoggerFactory() {
        super(1);
    }

    @Override
    public final BackgroundScheduler invoke(p.b.b.e.a it) {
        r_2.e(it, "it");
        return new SchedulerProvider(new JobExecutor());
    }
}
