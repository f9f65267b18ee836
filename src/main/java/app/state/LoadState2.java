/*
 * Represents a load result whose items have no fixed type: Empty is a singleton, Loaded holds a
 * list and Failure holds a throwable.
 */
package app.state;

import java.util.List;

public abstract class LoadState2
{
    private LoadState2()
    {
    }

    public static final class Empty extends LoadState2
    {
        public static final Empty instance = new Empty();

        private Empty()
        {
        }
    }

    public static final class Loaded extends LoadState2
        {
        private final List<Object> items;

        public Loaded(List<?> list)
        {
            // Accepting List<?> lets a list of any element type be passed; the cast changes only
            // the static type, so the elements are neither checked nor copied.
            this.items = (List<Object>) list;
        }

        public final List<Object> getItems()
    {
        return items;
    }
    }

        public static final class Failure extends LoadState2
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
}
