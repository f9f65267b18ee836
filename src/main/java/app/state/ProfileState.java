/*
 * Represents what a profile screen receives while loading transaction history: singletons Empty
 * and Loading, an Error with its Throwable, a Refreshed marker, first lists and load-more lists of
 * issued and redeemed transactions, and a LastPage holding an arbitrary item. The list states and
 * LastPage compare by contents through Intrinsics.areEqual, so two states wrapping equal lists are
 * equal and share a hash code, while Error and Refreshed keep identity equality. Lists are stored
 * as passed in, so a caller changing its list afterwards also changes what the state holds.
 */
package app.state;

import app.model.IssuedTransaction;
import app.model.RedeemedTransaction;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProfileState {

    /**
     * Private, so the states are limited to the nested classes.
     */
    private ProfileState() {
    }

    public static final class Empty extends ProfileState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }

    public static final class Loading extends ProfileState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Error extends ProfileState {
        public Error(final Throwable t) {
            super();
            this.throwable = t;
        }

        public final Throwable getThrowable() {
            return this.throwable;
        }

        private final Throwable throwable;
    }

    public static final class Refreshed extends ProfileState {
        // the id is accepted but not stored
        public Refreshed(int id) {
            // Each Refreshed is a distinct object with no data, so observers can only tell it
            // apart by type.
            super();
        }
    }

    public static final class LoadMoreIssued extends ProfileState {

        public final List<IssuedTransaction> getList() {
            return this.list;
        }

        public LoadMoreIssued(final List<IssuedTransaction> list) {
            super();
            this.list = list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoadMoreIssued)) {
                return false;
            }
            LoadMoreIssued other = (LoadMoreIssued) o;
            // Null-safe list equality: both null is equal; otherwise List.equals compares element
            // by element in order, so [a, b] and [b, a] differ.
            return Intrinsics.areEqual(this.list, other.list);
        }

        @Override
        public int hashCode() {
            // Needs a non-null list; List.hashCode is order-dependent and agrees with List.equals.
            return this.list.hashCode();
        }

        public String toString() {
            return "LoadMoreIssued(list=" + this.list + ")";
        }

        private final List<IssuedTransaction> list;
    }

    public static final class IssuedList extends ProfileState {

        public final List<IssuedTransaction> getList() {
            return this.list;
        }

        public IssuedList(final List<IssuedTransaction> list) {
            super();
            this.list = list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IssuedList)) {
                return false;
            }
            IssuedList other = (IssuedList) o;
            // Same content equality as LoadMoreIssued, but the instanceof check keeps an
            // IssuedList and a LoadMoreIssued with the same list unequal.
            return Intrinsics.areEqual(this.list, other.list);
        }

        @Override
        public int hashCode() {
            return this.list.hashCode();
        }

        public String toString() {
            return "IssuedList(list=" + this.list + ")";
        }

        private final List<IssuedTransaction> list;
    }

    public static final class LoadMoreRedeemed extends ProfileState {

        public final List<RedeemedTransaction> getList() {
            return this.list;
        }

        public LoadMoreRedeemed(final List<RedeemedTransaction> list) {
            super();
            this.list = list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LoadMoreRedeemed)) {
                return false;
            }
            LoadMoreRedeemed other = (LoadMoreRedeemed) o;
            // Equal only to another LoadMoreRedeemed whose list has the same elements in the same
            // order, or when both lists are null.
            return Intrinsics.areEqual(this.list, other.list);
        }

        @Override
        public int hashCode() {
            return this.list.hashCode();
        }

        public String toString() {
            return "LoadMoreRedeemed(list=" + this.list + ")";
        }

        private final List<RedeemedTransaction> list;
    }

    public static final class RedeemedList extends ProfileState {

        public final List<RedeemedTransaction> getList() {
            return this.list;
        }

        public RedeemedList(final List<RedeemedTransaction> list) {
            super();
            this.list = list;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A RedeemedList never equals a LoadMoreRedeemed, even with an identical list, because
            // of this type check.
            if (!(o instanceof RedeemedList)) {
                return false;
            }
            RedeemedList other = (RedeemedList) o;
            return Intrinsics.areEqual(this.list, other.list);
        }

        @Override
        public int hashCode() {
            return this.list.hashCode();
        }

        public String toString() {
            return "RedeemedList(list=" + this.list + ")";
        }

        private final List<RedeemedTransaction> list;
    }

    public static final class LastPage extends ProfileState {

        /**
         * Typed as Object, so callers must cast to whatever type the sender stored.
         */
        public final Object getItem() {
            return this.item;
        }

        public LastPage(final Object item) {
            super();
            this.item = item;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LastPage)) {
                return false;
            }
            LastPage other = (LastPage) o;
            // Compares items with their own equals, null-safe; for an item that does not override
            // equals this falls back to identity.
            return Intrinsics.areEqual(this.item, other.item);
        }

        @Override
        public int hashCode() {
            // Requires a non-null item.
            return this.item.hashCode();
        }

        public String toString() {
            return "LastPage(item=" + this.item + ")";
        }

        private final Object item;
    }
}
