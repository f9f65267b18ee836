/*
 * Describes the progress of a payment: Idle, Loading and Done are singletons, Message carries a
 * text for display and Failure carries the Throwable that stopped it. Only the singletons can be
 * compared with ==; the other states use identity equality per instance.
 */
package app.state;

public abstract class PayState {

    /**
     * Private so no state outside this class can be added.
     */
    private PayState() {
    }

    public static final class Idle extends PayState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }


    public static final class Loading extends PayState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Done extends PayState {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class Message extends PayState {

        private final String message;

        public final String getMessage() {
            return message;
        }

        // type is accepted but not stored
        public Message(String type, String message) {
            super();
            this.message = message;
        }

    }

    public static final class Failure extends PayState {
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
