/*
 * Represents the state of a receipts list: a list of Store values, an idle singleton, or an error
 * wrapping a Throwable. Receipts keeps the given list reference without copying. Like Error, it
 * compares by identity because neither overrides equals.
 */
package app.state;

import app.model.Store;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public abstract class ListState2 {
    private ListState2() {
    }

    // Subclass constructor; the marker argument is always null
    public ListState2(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Receipts extends ListState2 {
        @NotNull
        private final List<Store> receipts;

        @NotNull
        public final List<Store> getReceipts() {
            return this.receipts;
        }

        /**
         * The list is stored as passed, so changes made later through the caller's list show up in
         * getReceipts.
         */
        public Receipts(@NotNull List<Store> list) {
            super((DefaultConstructorMarker) null);
            this.receipts = list;
        }


    }

    public static final class Idle extends ListState2 {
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

    public static final class Error extends ListState2 {
        @NotNull
        private final Throwable throwable;

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

        /**
         * Stores the exception unchanged for getThrowable.
         */
        public Error(@NotNull Throwable t) {
            super((DefaultConstructorMarker) null);
            this.throwable = t;
        }

    }
}
