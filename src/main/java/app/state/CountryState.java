/*
 * Carries country-related screen data: load progress, errors, typed messages, the two legal links,
 * and lists of Country and CountryCode values. Stages with no data are singletons compared by
 * identity. Only CountryList and CountryCodeList define value equality. They compare their lists
 * through Intrinsics.areEqual, which delegates to List.equals, so a re-emitted list with the same
 * contents, in the same order, equals the previous state.
 */
package app.state;

import app.model.Country;
import app.model.CountryCode;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public abstract class CountryState {
    private CountryState() {
    }

    // Subclass constructor; the marker argument is always null
    public CountryState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Empty extends CountryState {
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

    public static final class Loading extends CountryState {
        @NotNull
        public static final Loading INSTANCE;

        private Loading() {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        }

        static {
            Loading instance = new Loading();
            INSTANCE = instance;
        }
    }

    /**
     * Does not override equals, so two Error states wrapping the same exception are still
     * different objects.
     */
    public static final class Error extends CountryState {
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

    /**
     * Unlike the other payload cases in this file, it keeps a type string next to the text, and
     * getType returns it.
     */
    public static final class Message extends CountryState {
        @NotNull
        private final String type;
        @NotNull
        private final String message;

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        @NotNull
        public final String getType() {
            return this.type;
        }

        public Message(@NotNull String type, @NotNull String message) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.type = type;
            this.message = message;
        }
    }

    /**
     * Keeps the two legal links in constructor order, pp first and tnc second, so swapping the
     * arguments swaps what the getters return.
     */
    public static final class LegalUrls extends CountryState {
        @NotNull
        private final String privacyPolicy;
        @NotNull
        private final String termsAndConditions;

        @NotNull
        public final String getPrivacyPolicy() {
            return this.privacyPolicy;
        }

        @NotNull
        public final String getTermsAndConditions() {
            return this.termsAndConditions;
        }

        public LegalUrls(@NotNull String pp, @NotNull String tnc) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.privacyPolicy = pp;
            this.termsAndConditions = tnc;
        }
    }

    /**
     * The list is stored by reference, not copied, so later changes made through the caller's list
     * show up here and change hashCode.
     */
    public static final class CountryList extends CountryState {
        @NotNull
        private final List<Country> countryList;

        @NotNull
        public final List<Country> getCountryList() {
            return this.countryList;
        }

        public CountryList(@NotNull List<Country> countryList) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.countryList = countryList;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CountryList)) {
                return false;
            }
            CountryList that = (CountryList) other;
            // List.equals compares element by element and in order, so lists [A, B] and [B, A]
            // make unequal states.
            return Intrinsics.areEqual(this.countryList, that.countryList);
        }

        @Override
        public int hashCode() {
            // Matches equals, because equal lists give equal List.hashCode values.
            return this.countryList.hashCode();
        }

        @Override
        public String toString() {
            return "CountryList(countryList=" + this.countryList + ")";
        }
    }

    /**
     * Mirrors CountryList for CountryCode values, with the same reference storage and
     * order-sensitive equality.
     */
    public static final class CountryCodeList extends CountryState {
        @NotNull
        private final List<CountryCode> countryCodeList;

        @NotNull
        public final List<CountryCode> getCountryCodeList() {
            return this.countryCodeList;
        }

        public CountryCodeList(@NotNull List<CountryCode> countryCodeList) {
            super((kotlin.jvm.internal.DefaultConstructorMarker)null);
            this.countryCodeList = countryCodeList;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CountryCodeList)) {
                return false;
            }
            CountryCodeList that = (CountryCodeList) other;
            // Intrinsics.areEqual is null-safe and otherwise calls equals on the first list.
            return Intrinsics.areEqual(this.countryCodeList, that.countryCodeList);
        }

        @Override
        public int hashCode() {
            return this.countryCodeList.hashCode();
        }

        @Override
        public String toString() {
            return "CountryCodeList(countryCodeList=" + this.countryCodeList + ")";
        }
    }
}
