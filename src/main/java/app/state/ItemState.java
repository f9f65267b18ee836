/*
 * Reports the state of a single Card2 item. It has an item payload, a message, an error, and
 * several stages with no data that are shared singletons, usable with == or instanceof. No variant
 * overrides equals, so Item, Message and Error objects are equal only to themselves. The stored
 * item, text and exception are the references passed in.
 */
package app.state;

import app.model.Card2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public abstract class ItemState {
    private ItemState() {
    }

    // Subclass constructor; the marker argument is always null
    public ItemState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Holds the Card2 passed in, with no copy made.
     */
    public static final class Item extends ItemState {
        @NotNull
        private final Card2 item;

        @NotNull
        public final Card2 getItem() {
            return this.item;
        }

        public Item(@NotNull Card2 item) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.item = item;
        }
    }

    public static final class Message extends ItemState {
        @NotNull
        private final String message;

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        /**
         * Takes only the text; unlike some Message variants elsewhere there is no type argument.
         */
        public Message(@NotNull String message) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.message = message;
        }
    }

    /**
     * Keeps the exception reference, so the stack trace stays available through getThrowable.
     */
    public static final class Error extends ItemState {
        @NotNull
        private final Throwable throwable;

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Error(@NotNull Throwable t) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.throwable = t;
        }

    }

    public static final class Done extends ItemState {
        @NotNull
        public static final Done INSTANCE;

        private Done() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            // Set once in the static initializer; the private constructor prevents a second Done.
            Done instance = new Done();
            INSTANCE = instance;
        }

    }

    public static final class Refresh extends ItemState {
        @NotNull
        public static final Refresh INSTANCE;

        private Refresh() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            // Created once on first use of the class, so every reference to Refresh.INSTANCE is
            // the same object.
            Refresh instance = new Refresh();
            INSTANCE = instance;
        }
    }

    public static final class Idle extends ItemState {
        @NotNull
        public static final Idle INSTANCE;

        private Idle() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            Idle instance = new Idle();
            INSTANCE = instance;
        }

    }

    /**
     * A singleton separate from Cleared and Done; only the type tells these stages apart, as none
     * has data.
     */
    public static final class Empty extends ItemState {
        @NotNull
        public static final Empty INSTANCE;

        private Empty() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            Empty instance = new Empty();
            INSTANCE = instance;
        }

    }

    public static final class Cleared extends ItemState {
        @NotNull
        public static final Cleared INSTANCE;

        private Cleared() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            Cleared instance = new Cleared();
            INSTANCE = instance;
        }
    }
}
