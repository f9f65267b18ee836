/*
 * Describes the states of a selection or profile form: Initial and Done singletons, a notice, a
 * typed alert, a loaded UserForm, a failure, and three lists of Nationality, Country and
 * CountryCode entries. The three list states override equals, hashCode and toString to work from
 * their list, so two states holding equal lists compare equal and print their contents; the other
 * data states use identity. Each payload is checked for null at construction, and each list is
 * stored without copying.
 */
package app.state;

import app.forms.UserForm;
import app.model.Country;
import app.model.CountryCode;
import app.model.Nationality;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public sealed class SelectionState {
    private SelectionState(){}

    public static final class Initial extends SelectionState {
        /**
         * Single shared instance, as with Done; both are recognised by identity.
         */
        public static final Initial INSTANCE = new Initial();
        private Initial() {
            super();
        }
    }

    public static final class Notice extends SelectionState {
        private final String message;

        public Notice(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }
    }

    public static final class NationalityList extends SelectionState {
        private final List<Nationality> nationalityList;

        /**
         * Stored by reference, so if the caller's list is mutable, later changes to it show
         * through this state and alter its equals and hashCode results.
         */
        public NationalityList(@NotNull List<Nationality> nationalityList) {
            Intrinsics.checkNotNullParameter(nationalityList, "nationalityList");
            this.nationalityList = nationalityList;
        }

        @NotNull
        public final List<Nationality> getNationalityList() {
            return this.nationalityList;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof NationalityList)) return false;
            NationalityList that = (NationalityList) other;
            // Delegates to List.equals, which compares element by element in order, so two lists
            // with the same Nationality entries in a different order are unequal.
            return Intrinsics.areEqual(this.nationalityList, that.nationalityList);
        }

        @Override
        public int hashCode() {
            // Uses List.hashCode, which folds element hashes in order, matching the ordered
            // comparison in equals; an empty list hashes to 1.
            return this.nationalityList.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            // Renders the list through its own toString; for a standard empty list this prints
            // NationalityList(nationalityList=[]).
            return "NationalityList(nationalityList=" + this.nationalityList.toString() + ")";
        }
    }

    public static final class Alert extends SelectionState {
        private final String type;
        @NotNull
        private final String message;

        /**
         * Type comes before message; both are strings, so the compiler does not catch a call with
         * the two swapped.
         */
        public Alert(@NotNull String type, @NotNull String message) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(message, "message");
            this.type = type;
            this.message = message;
        }

        @NotNull
        public final String getType() {
            return this.type;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }
    }

    public static final class UserLoaded extends SelectionState {
        private final UserForm user;

        /**
         * Rejects a null form; the UserForm object is shared with the caller, not copied.
         */
        public UserLoaded(@NotNull UserForm user) {
            Intrinsics.checkNotNullParameter(user, "user");
            this.user = user;
        }

        @NotNull
        public final UserForm getUser() {
            return this.user;
        }

    }

    public static final class Failure extends SelectionState {
        private final Throwable throwable;

        public Failure(@NotNull Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
            this.throwable = t;
        }

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }
    }

    public static final class Done extends SelectionState {
        public static final Done INSTANCE = new Done();
        private Done() {
            super();
        }
    }

    public static final class CountryList extends SelectionState {
        private final List<Country> countryList;

        public CountryList(@NotNull List<Country> countryList) {
            Intrinsics.checkNotNullParameter(countryList, "countryList");
            this.countryList = countryList;
        }

        @NotNull
        public final List<Country> getCountryList() {
            return this.countryList;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof CountryList)) return false;
            CountryList that = (CountryList) other;
            // The same ordered list comparison as NationalityList, applied to Country entries.
            return Intrinsics.areEqual(this.countryList, that.countryList);
        }

        @Override
        public int hashCode() {
            return this.countryList.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "CountryList(countryList=" + this.countryList.toString() + ")";
        }
    }

    public static final class CountryCodeList extends SelectionState {
        private final List<CountryCode> countryCodeList;

        /**
         * Third list state, built the same way; a null list throws before the field is set.
         */
        public CountryCodeList(@NotNull List<CountryCode> countryCodeList) {
            Intrinsics.checkNotNullParameter(countryCodeList, "countryCodeList");
            this.countryCodeList = countryCodeList;
        }

        @NotNull
        public final List<CountryCode> getCountryCodeList() {
            return this.countryCodeList;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof CountryCodeList)) return false;
            CountryCodeList that = (CountryCodeList) other;
            return Intrinsics.areEqual(this.countryCodeList, that.countryCodeList);
        }

        @Override
        public int hashCode() {
            // Hash and equality both rest on the whole list, so a CountryCodeList used as a map
            // key must not have its list changed afterwards.
            return this.countryCodeList.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "CountryCodeList(countryCodeList=" + this.countryCodeList.toString() + ")";
        }
    }
}
