/*
 * Reports the result of a card operation as a closed hierarchy. Cases with no data are shared
 * singletons that compare equal only to themselves. One case carries a text and another carries a
 * Throwable. Each nested class passes null through the public marker constructor to reach the
 * private base constructor. No case overrides equals, so payload cases compare by identity.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public abstract class CardResult {
    private CardResult() {
    }

    // Subclass constructor; the marker argument is always null
    public CardResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends CardResult {
        @NotNull
        public static final Idle INSTANCE;

        private Idle() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            // Built once by the static initializer on first use of the class; the private
            // constructor keeps this the only Idle.
            Idle instance = new Idle();
            INSTANCE = instance;
        }
    }

    public static final class Success extends CardResult {
        @NotNull
        public static final Success INSTANCE;

        private Success() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            Success instance = new Success();
            INSTANCE = instance;
        }
    }

    /**
     * Carries only text through getMessage; Failure is the case that keeps an exception object.
     */
    public static final class Error extends CardResult {
        @NotNull
        private final String message;

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public Error(@NotNull String type, @NotNull String message) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.message = message;
        }
    }

    public static final class Failure extends CardResult {
        @NotNull
        private final Throwable throwable;

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

        /**
         * The Throwable is stored as given, with no wrapping or copying here.
         */
        public Failure(@NotNull Throwable t) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.throwable = t;
        }
    }

    public static final class Cancelled extends CardResult {
        @NotNull
        public static final Cancelled INSTANCE;

        private Cancelled() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            Cancelled instance = new Cancelled();
            INSTANCE = instance;
        }
    }
}
