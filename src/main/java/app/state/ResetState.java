/*
 * Covers the states of a reset flow: Idle and Done singletons, Message with a type and text,
 * Failure with a Throwable, and three holders for entered details. Details and Submitted carry the
 * same three strings, email, ipc and dob, and differ only in type, so observers choose behaviour
 * by class rather than by content; IpcDob carries the ipc and dob pair without the email. None
 * override equals, so two states with equal fields are still different objects.
 */
package app.state;

public abstract class ResetState {

    /**
     * Private, so only the nested classes can be states.
     */
    private ResetState() {
    }

    public static final class Idle extends ResetState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Done extends ResetState {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class Message extends ResetState {

        private final String type;
        private final String message;

        public final String getType() {
            return type;
        }

        public final String getMessage() {
            return message;
        }

        public Message(String type, String message) {
            super();
            this.type = type;
            this.message = message;
        }

    }

    public static final class Failure extends ResetState {
        private final Throwable throwable;

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Failure(Throwable t) {
            super();
            this.throwable = t;
        }

    }

    public static final class Details extends ResetState {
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

    /**
     * Same fields as Details; the class alone tells a Submitted apart from a Details with
     * identical values.
     */
    public static final class Submitted extends ResetState {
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

        public Submitted(String email, String ipc, String dob) {
            super();
            this.email = email;
            this.ipc = ipc;
            this.dob = dob;
        }

    }

    public static final class IpcDob extends ResetState {
        private final String ipc;
        private final String dob;

        public final String getIpc() {
            return this.ipc;
        }

        public final String getDob() {
            return this.dob;
        }

        /**
         * Order matters: ipc comes first, then dob, both plain strings with no format check here.
         */
        public IpcDob(String ipc, String dob) {
            super();
            this.ipc = ipc;
            this.dob = dob;
        }

    }
}
