/*
 * Supplies the background scheduler as an RxJava Scheduler that runs work on the injected
 * JobExecutor.
 */
package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import app.data.scheduler.JobExecutor;

import app.domain.scheduler.BackgroundScheduler;

public final class SchedulerProvider implements BackgroundScheduler {
    private final JobExecutor jobExecutor;

    public SchedulerProvider(JobExecutor jobExecutor) {
        this.jobExecutor = jobExecutor;
    }

    @Override
    public Scheduler getScheduler() {
        // Schedulers.from wraps the executor, and a new wrapper is created on each call; the work
        // for all of them still runs on the same executor.
        Scheduler scheduler = Schedulers.from(jobExecutor);
        return scheduler;
    }
}
