/*
 * Enumerates one-off events a screen emits: Closed, Started, Back and Refreshed singletons, a
 * selected Card2 item, a failure, a notice, a loaded membership price and a pair of link strings.
 * MembershipPriceLoaded and Links get value equality, hash codes and readable toString output
 * built from their fields; the rest compare by identity. Each payload is checked for null in its
 * constructor, so no getter returns null.
 */
package app.state;

import app.model.Card2;
import app.model.MembershipPrice;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public sealed class ScreenEvent {
    private ScreenEvent(){}

    public static final class Closed extends ScreenEvent {
        /**
         * Shared instance; with the constructor private, == against INSTANCE is how this event is
         * recognised.
         */
        public static final Closed INSTANCE = new Closed();
        private Closed() {
            super();
        }
    }

    public static final class Started extends ScreenEvent {
        public static final Started INSTANCE = new Started();
        private Started() {
            super();
        }
    }
    public static final class ItemSelected extends ScreenEvent {
        private final Card2 item;

        public ItemSelected(@NotNull Card2 item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.item = item;
        }

        @NotNull
        public final Card2 getItem() {
            return this.item;
        }
    }
    public static final class Failure extends ScreenEvent {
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

    public static final class Notice extends ScreenEvent {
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

    public static final class Back extends ScreenEvent {
        public static final Back INSTANCE = new Back();
        private Back() {
            super();
        }
    }

    public static final class Refreshed extends ScreenEvent {
        public static final Refreshed INSTANCE = new Refreshed();
        private Refreshed() {
            super();
        }
    }

    public static final class MembershipPriceLoaded extends ScreenEvent {
        private final MembershipPrice membershipPrice;

        public MembershipPriceLoaded(@NotNull MembershipPrice membershipPrice) {
            Intrinsics.checkNotNullParameter(membershipPrice, "membershipPrice");
            this.membershipPrice = membershipPrice;
        }

        @NotNull
        public final MembershipPrice getMembershipPrice() {
            return this.membershipPrice;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof MembershipPriceLoaded)) return false;
            MembershipPriceLoaded that = (MembershipPriceLoaded) other;
            // Null-safe price comparison; because instanceof rejects other types, a
            // PaymentState.MembershipPriceLoaded never equals this class even when it holds the
            // same price.
            return Intrinsics.areEqual(this.membershipPrice, that.membershipPrice);
        }

        @Override
        public int hashCode() {
            // Matches equals by hashing only the price.
            return this.membershipPrice.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            return "GetMembershipPrice(membershipPrice=" + this.membershipPrice + ")";
        }
    }

    public static final class Links extends ScreenEvent {
        private final String privacyPolicyUrl;
        private final String termsUrl;

        /**
         * The first argument becomes privacyPolicyUrl and the second termsUrl; both are strings,
         * so swapped arguments compile but fill the wrong fields.
         */
        public Links(@NotNull String pp, @NotNull String tnc) {
            Intrinsics.checkNotNullParameter(pp, "pp");
            Intrinsics.checkNotNullParameter(tnc, "tnc");
            // privacyPolicyUrl is read only inside this class, by equals, hashCode and toString;
            // termsUrl also has a public getter.
            this.privacyPolicyUrl = pp;
            this.termsUrl = tnc;
        }

        @NotNull
        public final String getTermsUrl() {
            return this.termsUrl;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) return true;
            if (!(other instanceof Links)) return false;
            Links that = (Links) other;
            // Returns early if privacyPolicyUrl differs, so both fields must match for the two to
            // be equal.
            if (!Intrinsics.areEqual(this.privacyPolicyUrl, that.privacyPolicyUrl)) return false;
            return Intrinsics.areEqual(this.termsUrl, that.termsUrl);
        }

        @Override
        public int hashCode() {
            // Combines the two string hashes as 31 * h(privacyPolicyUrl) + h(termsUrl), with int
            // wraparound. For example, fields "a" and "b" give 97 * 31 + 98 = 3105; swapping them
            // gives 98 * 31 + 97 = 3135, so the order of the fields counts.
            var result = this.privacyPolicyUrl.hashCode();
            return (result * 31 + this.termsUrl.hashCode());
        }

        @NotNull
        @Override
        public String toString() {
            // Uses the label Url with the constructor parameter names, for example Url(pp=a,
            // tnc=b).
            return "Url(pp=" + this.privacyPolicyUrl + ", tnc=" + this.termsUrl + ")";
        }
    }
}
