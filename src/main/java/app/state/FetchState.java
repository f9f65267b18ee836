/*
 * Models the stages of fetching purchase history as a closed set of nested subclasses, so code
 * that receives a FetchState can branch on its concrete type with instanceof. Stages without data
 * (Started, Finished and Cancelled) are singletons reached through their instance field and can be
 * compared with ==, while Loaded and Updated carry the list and Failure carries the throwable.
 */
package app.state;

import app.model.PurchaseHistory;
import java.util.List;

public abstract class FetchState
{
    /**
     * Private, so only the classes nested here can extend FetchState, which keeps the set of
     * stages fixed.
     */
    private FetchState()
    {
    }

    public static final class Started extends FetchState
    {
        public static final Started instance = new Started();

        private Started()
        {
        }
    }

    public static final class Finished extends FetchState
    {
        public static final Finished instance = new Finished();

        private Finished()
        {
        }
    }

    public static final class Loaded extends FetchState
    {
        /**
         * The list is stored as passed, so later changes the caller makes to it show through
         * getEntries.
         */
        private final List<PurchaseHistory> entries;

        public Loaded(List<PurchaseHistory> list)
        {
            this.entries = list;
        }

        public final List<PurchaseHistory> getEntries()
        {
            return entries;
        }

    }

    public static final class Updated extends FetchState
    {
        private final List<PurchaseHistory> entries;

        public Updated(List<PurchaseHistory> list)
        {
            this.entries = list;
        }

        public final List<PurchaseHistory> getEntries()
        {
            return entries;
        }

    }

    public static final class Failure extends FetchState
    {
        private final Throwable error;

        public Failure(Throwable th2)
        {
            this.error = th2;
        }

        public final Throwable getError()
        {
            return error;
        }

    }

    public static final class Cancelled extends FetchState
    {
        public static final Cancelled instance = new Cancelled();

        private Cancelled()
        {
        }
    }
}
