/*
 * Reports a submission as Idle, succeeded with a message, or failed with a throwable. Success
 * overrides equals, hashCode and toString using its message, so two Success states with the same
 * text compare equal, while Failure keeps identity equality.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public sealed class SubmitState {
    private SubmitState(){}

    public static final class Idle extends SubmitState {
        public static final Idle INSTANCE = new Idle();
        private Idle() {
            super();
        }
    }

    public static final class Success extends SubmitState {
        private final String message;

        public Success(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success that = (Success) other;
            // Null-safe comparison; message is never null because the constructor rejects null, so
            // this reduces to String.equals.
            return Intrinsics.areEqual(this.message, that.message);
        }

        @Override
        public int hashCode() {
            // Hashes the message alone, consistent with equals; for example, the message "a" gives
            // 97.
            return this.message.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "Success(message=" + this.message + ")";
        }
    }

    public static final class Failure extends SubmitState {
        private final Throwable throwable;

        public Failure(@NotNull Throwable t) {
            // Throws on a null throwable before assignment, so getThrowable never returns null.
            Intrinsics.checkNotNullParameter(t, "t");
            this.throwable = t;
        }

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }
    }
}
