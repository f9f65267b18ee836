package app.data.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The thread pool behind BackgroundScheduler (SchedulerProvider): use cases subscribe on it, so
 * network and database work leaves the main thread.
 */
public final class JobExecutor implements Executor {
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "job_executor");
                thread.setDaemon(true);
                return thread;
            });

    @Override
    public void execute(Runnable runnable) {
        threadPool.execute(runnable);
    }
}
