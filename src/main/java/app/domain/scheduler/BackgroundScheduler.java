/*
 * Supplies the RxJava scheduler that use cases pass to subscribeOn for background work.
 */
package app.domain.scheduler;

import io.reactivex.Scheduler;

public interface BackgroundScheduler {
   Scheduler getScheduler();
}
