/*
 * Represents the steps of an authentication flow as a closed set of states: Idle and Submitted are
 * singletons, Details holds the entered email, ipc and dob strings, Pending exposes a result and
 * Failure wraps a Throwable. None of these classes override equals, so states that carry data
 * compare by identity.
 */
package app.state;

public abstract class AuthState {

    /**
     * Private so that only the nested classes can subclass.
     */
    private AuthState() {
    }

    public static final class Idle extends AuthState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }


    public static final class Details extends AuthState {
        private final String email;
        private final String ipc;
        private final String dob;

        public final String getEmail() {
            return this.email;
        }

        public final String getIpc() {
            return this.ipc;
        }

        public final String getDob() {
            return this.dob;
        }

        public Details(String email, String ipc, String dob) {
            super();
            this.email = email;
            this.ipc = ipc;
            this.dob = dob;
        }

    }

    public static final class Submitted extends AuthState {
        public static final Submitted INSTANCE = new Submitted();

        private Submitted() {
        }
    }



    public static final class Pending extends AuthState {
        // no constructor sets this, so it stays null
        private String result;

        public final String getResult() {
            return result;
        }

        /**
         * Protected on a final class, so only code in the app.state package can create a Pending.
         */
        protected Pending() {
            super();
        }

    }

    public static final class Failure extends AuthState {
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
