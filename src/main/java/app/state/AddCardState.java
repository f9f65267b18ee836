/*
 * Models the outcomes of adding a card as a closed set of states: a shared Idle singleton, an
 * Error carrying the Throwable that occurred, and a Success carrying a message. Error and Success
 * compare by their single field, so two separately built instances with equal contents are equal
 * and hash alike.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public abstract class AddCardState {

    /**
     * Private, so only the nested classes can extend it and the set of states stays fixed.
     */
    private AddCardState() {
    }

    public static final class Idle extends AddCardState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Error extends AddCardState {

        public final Throwable getThrowable() {
            return this.e;
        }

        public Error(final Throwable e) {
            super();
            this.e = e;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Error)) {
                return false;
            }
            Error other = (Error) o;
            // Intrinsics.areEqual is null-safe: two null throwables count as equal, otherwise
            // Throwable.equals decides, which is identity unless a subclass overrides it.
            return Intrinsics.areEqual(this.e, other.e);
        }

        @Override
        public int hashCode() {
            // Requires a non-null e; equal Errors then share e's hash, keeping the equals and
            // hashCode contract.
            return this.e.hashCode();
        }

        public String toString() {
            return "Error(e=" + this.e + ")";
        }

        private final Throwable e;
    }

    public static final class Success extends AddCardState {

        public final String getMessage() {
            return this.message;
        }

        public Success(final String message) {
            super();
            this.message = message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success other = (Success) o;
            return Intrinsics.areEqual(this.message, other.message);
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }

        public String toString() {
            // The printed name is AddCardSuccess, not the class name Success.
            return "AddCardSuccess(message=" + this.message + ")";
        }

        private final String message;
    }

}
