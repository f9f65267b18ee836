/*
 * Represents the stage or outcome of one user action as a closed set of nested variants. Each
 * nested class reaches the private base constructor through the marker constructor, passing null.
 * Stages with no data are shared singletons, so callers can test them with == or instanceof.
 * Message and Error carry a payload but do not override equals, so two of them are equal only when
 * they are the same object.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public abstract class ActionState {
    private ActionState() {
    }

    // Subclass constructor; the marker argument is always null
    public ActionState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * One shared instance, created in the static initializer; the private constructor stops any
     * other Success from being made.
     */
    public static final class Success extends ActionState {
        @NotNull
        public static final Success INSTANCE;

        private Success() {
            super((DefaultConstructorMarker) null);
        }

        static {
            // The JVM runs a static initializer once, under its class-init lock, on first use of
            // the class, so every thread sees the same INSTANCE.
            Success instance = new Success();
            INSTANCE = instance;
        }
    }

    /**
     * Holds display text; getMessage returns the message argument. With no equals override, two
     * Message objects with the same text are still unequal.
     */
    public static final class Message extends ActionState {
        @NotNull
        private final String message;

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public Message(@NotNull String type, @NotNull String message) {
            super((DefaultConstructorMarker) null);
            this.message = message;
        }

    }

    public static final class Error extends ActionState {
        @NotNull
        private final Throwable throwable;

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

        /**
         * Keeps the given Throwable reference, so getThrowable exposes the original exception with
         * its stack trace and message.
         */
        public Error(@NotNull Throwable t) {
            super((DefaultConstructorMarker) null);
            this.throwable = t;
        }
    }

    public static final class Pending extends ActionState {
        @NotNull
        public static final Pending INSTANCE;

        private Pending() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Pending instance = new Pending();
            INSTANCE = instance;
        }
    }

    public static final class Idle extends ActionState {
        @NotNull
        public static final Idle INSTANCE;

        private Idle() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Idle instance = new Idle();
            INSTANCE = instance;
        }

    }

    public static final class Cancelled extends ActionState {
        @NotNull
        public static final Cancelled INSTANCE;

        private Cancelled() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Cancelled instance = new Cancelled();
            INSTANCE = instance;
        }
    }

    public static final class Start extends ActionState {
        @NotNull
        public static final Start INSTANCE;

        private Start() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Start instance = new Start();
            INSTANCE = instance;
        }
    }

}
