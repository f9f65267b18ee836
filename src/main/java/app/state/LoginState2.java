/*
 * Represents sign-in status: LoggedIn and LoggedOut are shared singletons, Error carries a message
 * string and Failure carries a throwable. The sealed parent with a private constructor limits the
 * variants to these four.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class LoginState2 {
    private LoginState2(){}

    public static final class LoggedIn extends LoginState2 {

        public static final LoggedIn INSTANCE = new LoggedIn();
        private LoggedIn() {
            super();
        }
    }

    public static final class LoggedOut extends LoginState2 {
        public static final LoggedOut INSTANCE = new LoggedOut();
        private LoggedOut() {
            super();
        }
    }

    public static final class Error extends LoginState2 {
        private final String message;

        // the type is checked for null but only the message is kept
        public Error(String type, @NotNull String message) {
            // Null is rejected here at run time even though the parameter has no @NotNull
            // annotation, so passing null throws before the message is stored.
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }
    }

    public static final class Failure extends LoginState2 {
        private final Throwable throwable;

        public Failure(@NotNull Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
            this.throwable = t;
        }

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }
    }
}
