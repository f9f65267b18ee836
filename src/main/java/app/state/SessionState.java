/*
 * Tracks a session's life cycle as Started, Ended or Expired, each a shared singleton compared by
 * identity, plus a Failure holding a throwable. The sealed parent with a private constructor keeps
 * the variants to these four.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public sealed class SessionState {
    private SessionState(){}

    public static final class Ended extends SessionState {
        public static final Ended INSTANCE = new Ended();
        private Ended() {
            super();
        }
    }

    public static final class Expired extends SessionState {
        public static final Expired INSTANCE = new Expired();
        private Expired() {
            super();
        }
    }

    public static final class Started extends SessionState {
        public static final Started INSTANCE = new Started();
        private Started() {
            super();
        }
    }

    public static final class Failure extends SessionState {
        private final Throwable throwable;

        public Failure(@NotNull Throwable t) {
            // Throws on null, so getThrowable never returns null.
            Intrinsics.checkNotNullParameter(t, "t");
            this.throwable = t;
        }

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }
    }
}
