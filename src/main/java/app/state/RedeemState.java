/*
 * Models a redemption flow: singletons Idle and Done, Details keeping the user's email, Message
 * keeping a display text, and Failure keeping a Throwable. Each data state stores its values
 * unchecked and relies on identity equality, so observers distinguish updates by instance.
 */
package app.state;

public abstract class RedeemState {

    /**
     * Private constructor closes the hierarchy to these nested types.
     */
    private RedeemState() {
    }

    public static final class Idle extends RedeemState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }


    public static final class Details extends RedeemState {
        private final String email;

        public final String getEmail() {
            return this.email;
        }

        // ipc is accepted but not stored
        public Details(String email, String ipc) {
            super();
            this.email = email;
        }

    }

    public static final class Done extends RedeemState {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class Message extends RedeemState {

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

    public static final class Failure extends RedeemState {
        private final Throwable throwable;

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Failure(Throwable t) {
            // The Throwable is stored as given, null included.
            super();
            this.throwable = t;
        }

    }
}
