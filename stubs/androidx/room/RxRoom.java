// Stand-in for androidx.room:room-rxjava2 (not served at 2.2.x): the one helper the generated
// DAOs call, running a query when the Single is subscribed to.
package androidx.room;

import io.reactivex.Single;
import java.util.concurrent.Callable;

public class RxRoom {
    private RxRoom() {
    }

    /** Each subscription runs the query anew; a null result fails the Single. */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
