/*
 * Tracks a confirmation request as a closed set of states: Idle, Loading and Done are shared
 * singletons compared by reference, and Failure carries the Throwable that ended the request.
 */
package app.state;

public abstract class ConfirmState {

    /**
     * Private, so the nested classes are the only states.
     */
    private ConfirmState() {
    }

    public static final class Idle extends ConfirmState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Done extends ConfirmState {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class Loading extends ConfirmState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Failure extends ConfirmState {
        private final Throwable throwable;

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Failure(Throwable t) {
            super();
            this.throwable = t;
        }

    }
}
