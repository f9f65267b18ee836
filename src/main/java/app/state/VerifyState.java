/*
 * Tracks a verification step: Idle and Done are singletons, Pending carries an ipc string and
 * Failure carries the Throwable that ended the step.
 */
package app.state;

public abstract class VerifyState {

    /**
     * Private, so these nested classes are the only states.
     */
    private VerifyState() {
    }

    public static final class Idle extends VerifyState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Done extends VerifyState {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class Pending extends VerifyState {

        private final String ipc;

        public final String getIpc() {
            return ipc;
        }

        public Pending(String ipc) {
            super();
            // The ipc is kept as given, null or empty included.
            this.ipc = ipc;
        }

    }

    public static final class Failure extends VerifyState {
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
