/*
 * Lists the stages of a loading process as a closed hierarchy. Every stage except Error is a
 * stateless singleton, so callers can test stages with == or instanceof. Error alone carries data,
 * the Throwable that ended the load. Since Error does not override equals, two Error states are
 * equal only when they are the same object. Each nested class reaches the private base constructor
 * through the marker constructor, passing null.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public abstract class LoadState {
    private LoadState() {
    }

    // Subclass constructor; the marker argument is always null
    public LoadState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Ready extends LoadState {
        @NotNull
        public static final Ready INSTANCE;

        private Ready() {
            super((DefaultConstructorMarker) null);
        }

        static {
            // The static initializer runs once, thread-safely, on first access, so every thread
            // reads the same Ready.INSTANCE.
            Ready instance = new Ready();
            INSTANCE = instance;
        }
    }

    public static final class Loading extends LoadState {
        @NotNull
        public static final Loading INSTANCE;

        private Loading() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Loading instance = new Loading();
            INSTANCE = instance;
        }
    }

    /**
     * The only variant built with new per use; each failure gets its own object holding the
     * exception.
     */
    public static final class Error extends LoadState {
        @NotNull
        private final Throwable throwable;

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Error(@NotNull Throwable t) {
            super((DefaultConstructorMarker) null);
            this.throwable = t;
        }
    }

    /**
     * Separate from Idle and Started; these singletons differ only by type.
     */
    public static final class Initial extends LoadState {
        @NotNull
        public static final Initial INSTANCE;

        private Initial() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Initial instance = new Initial();
            INSTANCE = instance;
        }
    }

    public static final class Started extends LoadState {
        @NotNull
        public static final Started INSTANCE;

        private Started() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Started instance = new Started();
            INSTANCE = instance;
        }
    }

    /**
     * Separate from Loading, so observers can tell a reload from a first load by type.
     */
    public static final class Refreshing extends LoadState {
        @NotNull
        public static final Refreshing INSTANCE;

        private Refreshing() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Refreshing instance = new Refreshing();
            INSTANCE = instance;
        }
    }

    public static final class Idle extends LoadState {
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

    /**
     * A singleton, so checking for Empty with == against INSTANCE is reliable.
     */
    public static final class Empty extends LoadState {
        @NotNull
        public static final Empty INSTANCE;

        private Empty() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Empty instance = new Empty();
            INSTANCE = instance;
        }
    }

    public static final class Finished extends LoadState {
        @NotNull
        public static final Finished INSTANCE;

        private Finished() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Finished instance = new Finished();
            INSTANCE = instance;
        }
    }

    /**
     * The session was resumed: the device token went to the server, or there was nothing to send.
     */
    public static final class Resume extends LoadState {
        @NotNull
        public static final Resume INSTANCE;

        private Resume() {
            super((DefaultConstructorMarker) null);
        }

        static {
            // Built once, like the other singletons, so Resume.INSTANCE is shared by every
            // emitter.
            Resume instance = new Resume();
            INSTANCE = instance;
        }
    }
}
