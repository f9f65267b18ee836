/*
 * Models the stages of a payment or membership flow: member details, a loaded account, a notice, a
 * successful result, a loaded membership price, a failure, and Cancelled and Processing
 * singletons. Success and MembershipPriceLoaded override equals, hashCode and toString, so two
 * instances with equal payloads compare equal; the other data states keep identity equality.
 * Details is the only variant whose payload may be null.
 */
package app.state;

import app.model.CardInfo;
import app.model.MemberCard;
import app.model.MembershipPrice;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public sealed class PaymentState {
    private PaymentState(){}

    public static final class Details extends PaymentState {
        @Nullable
        private final MemberCard details;

        public Details(@Nullable MemberCard details) {
            super();
            this.details = details;
        }

        @Nullable
        public final MemberCard getDetails() {
            return this.details;
        }
    }

    public static final class Loaded extends PaymentState {
        private final CardInfo account;

        public Loaded(@NotNull CardInfo account) {
            Intrinsics.checkNotNullParameter(account, "account");
            this.account = account;
        }

        @NotNull
        public final CardInfo getAccount() {
            return this.account;
        }
    }

    public static final class Notice extends PaymentState {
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

    public static final class Success extends PaymentState {
        private final CardInfo cardInfo;

        public Success(@NotNull CardInfo cardInfo) {
            Intrinsics.checkNotNullParameter(cardInfo, "cardInfo");
            this.cardInfo = cardInfo;
        }

        @NotNull
        public final CardInfo getCardInfo() {
            return this.cardInfo;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            // Identity check first; then instanceof rejects null and any other type, and because
            // the class is final no subclass can upset symmetry.
            if (this == other) return true;
            if (!(other instanceof Success)) return false;
            Success that = (Success) other;
            // Null-safe comparison that delegates to CardInfo.equals; cardInfo is never null after
            // the constructor check.
            return Intrinsics.areEqual(this.cardInfo, that.cardInfo);
        }

        @Override
        public int hashCode() {
            // Hashes only cardInfo, the same field that equals compares, so equal Success states
            // always share a hash code; no null guard is needed because the constructor rejects
            // null.
            return this.cardInfo.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            // For a card that prints as X, this yields SuccessMember(cardInfo=X), so logs show
            // that label rather than the class name.
            return "SuccessMember(cardInfo=" + this.cardInfo + ")";
        }
    }

    public static final class MembershipPriceLoaded extends PaymentState {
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
            // Equality rests on MembershipPrice.equals alone, so two loaded states with equal
            // prices are interchangeable, as with Success above.
            return Intrinsics.areEqual(this.membershipPrice, that.membershipPrice);
        }

        @Override
        public int hashCode() {
            return this.membershipPrice.hashCode();
        }

        @NotNull
        @Override
        public String toString() {
            // Printed under the label GetMembershipPrice; the ScreenEvent class of the same name
            // prints identically, so logs alone do not show which hierarchy produced the text.
            return "GetMembershipPrice(membershipPrice=" + this.membershipPrice + ")";
        }
    }

    public static final class Failure extends PaymentState {
        private final Throwable throwable;

        public Failure(@NotNull Throwable t) {
            Intrinsics.checkNotNullParameter(t, "t");
            this.throwable = t;
        }

        @NotNull
        public final Throwable getError() {
            return this.throwable;
        }
    }

    public static final class Cancelled extends PaymentState {
        public static final Cancelled INSTANCE = new Cancelled();
        private Cancelled() {
            super();
        }
    }

    public static final class Processing extends PaymentState {
        public static final Processing INSTANCE = new Processing();
        private Processing() {
            super();
        }
    }
}
