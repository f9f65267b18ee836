/*
 * Supplies the RxJava scheduler that use cases pass to observeOn when delivering results.
 */
package app.domain.scheduler;

import io.reactivex.Scheduler;

public interface MainScheduler {
   Scheduler getScheduler();
}
