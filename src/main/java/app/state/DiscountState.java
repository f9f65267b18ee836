/*
 * Describes the discount flow: idle and loading singletons, a member-card selection that may be
 * null, a terms link, a discount result with card data, and an error. Every payload case defines
 * equals, hashCode and toString from its fields, so two states built from equal data compare equal
 * even when they are separate objects. Error equality rests on Throwable.equals, which Throwable
 * inherits from Object, so two Error states match only when they wrap the same exception, unless
 * its class overrides equals.
 */
package app.state;

import app.model.Card2;
import app.model.MemberCard;
import api.response.GiftVoucherDiscountResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DiscountState {
    private DiscountState() {
    }

    // Subclass constructor; the marker argument is always null
    public DiscountState(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends DiscountState {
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
     * The card may be null. equals treats two null selections as equal, and hashCode maps null to
     * 0.
     */
    public static final class SelectedMemberCard extends DiscountState {
        @Nullable
        private final MemberCard memberCard;

        @Nullable
        public final MemberCard getMemberCard() {
            return this.memberCard;
        }

        public SelectedMemberCard(@Nullable MemberCard memberCard) {
            super((DefaultConstructorMarker) null);
            this.memberCard = memberCard;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SelectedMemberCard)) {
                return false;
            }
            SelectedMemberCard that = (SelectedMemberCard) other;
            // Null-safe: areEqual(null, null) is true, and areEqual(card, null) is false.
            return Intrinsics.areEqual(this.memberCard, that.memberCard);
        }

        @Override
        public int hashCode() {
            MemberCard card = this.memberCard;
            return card == null ? 0 : card.hashCode();
        }

        @Override
        public String toString() {
            return "SelectedMemberCard(memberCard=" + this.memberCard + ")";
        }

    }

    /**
     * Value equality on the url string, so two states with the same text are equal.
     */
    public static final class TermsAndConditionsUrl extends DiscountState {
        @NotNull
        private final String url;

        @NotNull
        public final String getUrl() {
            return this.url;
        }

        public TermsAndConditionsUrl(@NotNull String url) {
            super((DefaultConstructorMarker) null);
            this.url = url;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TermsAndConditionsUrl)) {
                return false;
            }
            TermsAndConditionsUrl that = (TermsAndConditionsUrl) other;
            return Intrinsics.areEqual(this.url, that.url);
        }

        @Override
        public int hashCode() {
            return this.url.hashCode();
        }

        @Override
        public String toString() {
            return "TermsAndConditionsUrl(url=" + this.url + ")";
        }

    }

    public static final class Loading extends DiscountState {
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
     * Bundles the discount response with a hasCard flag and an optional Card2. The flag and the
     * card are stored as given, with no check between them.
     */
    public static final class Result extends DiscountState {
        @NotNull
        private final GiftVoucherDiscountResponse discount;
        private final boolean hasCard;
        @Nullable
        private final Card2 card;

        @Nullable
        public final Card2 getCard() {
            return this.card;
        }

        @NotNull
        public final GiftVoucherDiscountResponse getDiscount() {
            return this.discount;
        }

        public final boolean getHasCard() {
            return this.hasCard;
        }


        public Result(@NotNull GiftVoucherDiscountResponse discount, boolean hasCard, @Nullable Card2 card) {
            super((DefaultConstructorMarker) null);
            this.discount = discount;
            this.hasCard = hasCard;
            this.card = card;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Result)) {
                return false;
            }
            Result that = (Result) other;
            // Fields are compared in order discount, hasCard, card, and the first mismatch returns
            // false.
            if (!Intrinsics.areEqual(this.discount, that.discount)) {
                return false;
            }
            if (this.hasCard != that.hasCard) {
                return false;
            }
            return Intrinsics.areEqual(this.card, that.card);
        }

        @Override
        public int hashCode() {
            // Example: discount hash 2, hasCard true, card null gives 2*31 = 62, then (62+1)*31 =
            // 1953, then 1953 + 0 = 1953. int overflow wraps silently, which hashing tolerates.
            int result = this.discount.hashCode() * 31;
            result = (result + (this.hasCard ? 1 : 0)) * 31;
            Card2 selected = this.card;
            return result + (selected == null ? 0 : selected.hashCode());
        }

        @Override
        public String toString() {
            return "Result(discount=" + this.discount + ", hasCard=" + this.hasCard + ", card=" + this.card + ")";
        }

    }

    public static final class Error extends DiscountState {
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

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error that = (Error) other;
            // Throwable does not override equals, so this is true only for the same exception
            // object unless a subclass defines equals.
            return Intrinsics.areEqual(this.throwable, that.throwable);
        }

        @Override
        public int hashCode() {
            // Based on the wrapped exception, which keeps it consistent with equals.
            return this.throwable.hashCode();
        }

        @Override
        public String toString() {
            return "Error(t=" + this.throwable + ")";
        }

    }
}
