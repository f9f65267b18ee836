/*
 * Describes the summary screen for GiftVoucher items. It has loading, empty and idle singletons, a
 * message, a total held as a String, and two variants that carry a voucher list. Items and
 * ItemsLoaded hold the same kind of data and differ only by type, so observers tell them apart
 * with instanceof. No variant overrides equals, so payload states compare by identity.
 */
package app.state;

import app.model.GiftVoucher;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public abstract class SummaryState {
    private SummaryState() {
    }

    // Subclass constructor; the marker argument is always null
    public SummaryState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Error extends SummaryState {
        public Error(@NotNull Throwable t) {
            super((DefaultConstructorMarker) null);
        }

    }

    public static final class Message extends SummaryState {
        @NotNull
        private final String message;

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        /**
         * The text is stored as given and returned by getMessage.
         */
        public Message(@NotNull String message) {
            super((DefaultConstructorMarker) null);
            this.message = message;
        }
    }

    public static final class Items extends SummaryState {
        @NotNull
        private final List<GiftVoucher> items;

        @NotNull
        public final List<GiftVoucher> getItems() {
            return this.items;
        }

        /**
         * Keeps the list reference passed in, so changes made later through that list show up in
         * getItems.
         */
        public Items(@NotNull List<GiftVoucher> list) {
            super((DefaultConstructorMarker) null);
            this.items = list;
        }
    }

    public static final class Empty extends SummaryState {
        @NotNull
        public static final Empty INSTANCE;

        private Empty() {
            super((DefaultConstructorMarker) null);
        }

        static {
            // Created once on first use of the class, so Empty.INSTANCE can be compared with ==.
            Empty instance = new Empty();
            INSTANCE = instance;
        }
    }

    public static final class Loading extends SummaryState {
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

    public static final class Idle extends SummaryState {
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
     * The sum is kept as a String, so no parsing, rounding or numeric formatting happens here.
     */
    public static final class Total extends SummaryState {
        @NotNull
        private final String sum;

        @NotNull
        public final String getSum() {
            return this.sum;
        }

        public Total(@NotNull String sum) {
            super((DefaultConstructorMarker) null);
            this.sum = sum;
        }
    }

    public static final class ItemsLoaded extends SummaryState {
        @NotNull
        private final List<GiftVoucher> items;

        @NotNull
        public final List<GiftVoucher> getItems() {
            return this.items;
        }

        /**
         * Same storage as Items, with the list reference held as given; only the class differs.
         */
        public ItemsLoaded(@NotNull List<GiftVoucher> list) {
            super((DefaultConstructorMarker) null);
            this.items = list;
        }

    }
}
