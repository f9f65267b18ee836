/*
 * Lists the states a login screen can be in: singletons Idle and Done, Credentials with a type and
 * message, Message with only a message, and Failure wrapping a Throwable. The data-carrying states
 * keep default identity equality, so each new instance is distinct even with equal contents.
 */
package app.state;

public abstract class LoginState {

    /**
     * Private, keeping the hierarchy closed to these nested classes.
     */
    private LoginState() {
    }

    public static final class Idle extends LoginState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Done extends LoginState {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class Credentials extends LoginState {

        private final String type;
        private final String message;

        public final String getType() {
            return type;
        }

        public final String getMessage() {
            return message;
        }

        /**
         * Both values are stored as given; no null check is made.
         */
        public Credentials(String type, String message) {
            super();
            this.type = type;
            this.message = message;
        }

    }

    public static final class Failure extends LoginState {
        private final Throwable throwable;

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Failure(Throwable t) {
            super();
            this.throwable = t;
        }

    }

    public static final class Message extends LoginState {

        private final String message;

        public final String getMessage() {
            return message;
        }

        public Message(String message) {
            super();
            this.message = message;
        }

    }
}
