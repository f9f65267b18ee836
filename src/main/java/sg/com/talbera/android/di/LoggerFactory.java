/*
 * Supplies the BackgroundScheduler: invoke returns a SchedulerProvider wrapping a new JobExecutor.
 * It needs nothing from the registry, so a single static INSTANCE is enough.
 */
package sg.com.talbera.android.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.domain.scheduler.BackgroundScheduler;
import app.data.scheduler.JobExecutor;
import app.scheduler.SchedulerProvider;
import org.koin.core.parameter.ParameterList;

final class LoggerFactory extends Lambda<BackgroundScheduler> implements Function1<ParameterList, BackgroundScheduler> {
    public static final LoggerFactory INSTANCE = new LoggerFactory();

    LoggerFactory() {
        super(1);
    }

    @Override
    public final BackgroundScheduler invoke(ParameterList it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds its own executor; reuse comes only from the Kind.Single registration.
        return new SchedulerProvider(new JobExecutor());
    }
}
