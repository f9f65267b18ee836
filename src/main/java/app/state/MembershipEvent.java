/*
 * Signals membership flow events. Start, Done, Back and Refresh are shared singletons. The other
 * events carry a MembershipPrice, two legal links, a selected Card2, a message or a failure.
 * GetMembershipPrice and Url define value equality, hashCode and toString; the rest compare by
 * identity. Their payload fields are not final, unlike those of the other event classes, and each
 * of these two has a protected no-argument constructor besides the public one.
 */
package app.state;

import app.model.Card2;
import app.model.MembershipPrice;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public abstract class MembershipEvent {
    private MembershipEvent() {
    }

    // Subclass constructor; the marker argument is always null
    public MembershipEvent(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Start extends MembershipEvent {
        public static final Start INSTANCE;

        private Start() {
            super((DefaultConstructorMarker) null);
        }

        static {
            // Writing the qualified name MembershipEvent.Start has the same effect as Start here.
            // The instance is created once when the class is initialized.
            MembershipEvent.Start instance = new MembershipEvent.Start();
            INSTANCE = instance;
        }
    }

    public static final class Done extends MembershipEvent {
        public static final Done INSTANCE;

        private Done() {
            super((DefaultConstructorMarker) null);
        }

        static {
            MembershipEvent.Done instance = new MembershipEvent.Done();
            INSTANCE = instance;
        }
    }

    public static final class GetMembershipPrice extends MembershipEvent {
        @NotNull
        private MembershipPrice membershipPrice;

        @NotNull
        public final MembershipPrice getMembershipPrice() {
            return this.membershipPrice;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetMembershipPrice)) {
                return false;
            }
            GetMembershipPrice that = (GetMembershipPrice) other;
            // Null-safe comparison that delegates to MembershipPrice.equals when the field is set.
            return Intrinsics.areEqual(this.membershipPrice, that.membershipPrice);
        }

        @Override
        public int hashCode() {
            // Matches equals, because equal prices should give equal MembershipPrice hash codes.
            return this.membershipPrice.hashCode();
        }

        @Override
        public String toString() {
            return "GetMembershipPrice(membershipPrice=" + this.membershipPrice + ")";
        }

        protected GetMembershipPrice() {
            super((DefaultConstructorMarker) null);
        }

        public GetMembershipPrice(@NotNull MembershipPrice membershipPrice) {
            super((DefaultConstructorMarker) null);
            this.membershipPrice = membershipPrice;
        }
    }

    public static final class Url extends MembershipEvent {
        @NotNull
        private String privacyPolicy;
        @NotNull
        private String termsAndConditions;

        @NotNull
        public final String getTermsAndConditions() {
            return this.termsAndConditions;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Url)) {
                return false;
            }
            Url that = (Url) other;
            // Checks privacyPolicy first, then termsAndConditions; both must match.
            if (!Intrinsics.areEqual(this.privacyPolicy, that.privacyPolicy)) {
                return false;
            }
            return Intrinsics.areEqual(this.termsAndConditions, that.termsAndConditions);
        }

        @Override
        public int hashCode() {
            // Example: privacyPolicy "a" (hash 97) and termsAndConditions "b" (hash 98) give 97*31
            // + 98 = 3105.
            return this.privacyPolicy.hashCode() * 31 + this.termsAndConditions.hashCode();
        }

        @Override
        public String toString() {
            // Labels the fields pp and tnc, not with their field names, so log text shows pp= and
            // tnc=.
            return "Url(pp=" + this.privacyPolicy + ", tnc=" + this.termsAndConditions + ")";
        }

        protected Url() {
            super((DefaultConstructorMarker) null);
        }

        /**
         * Argument order is privacyPolicy then termsAndConditions; swapping them swaps the stored
         * links.
         */
        public Url(@NotNull String privacyPolicy, @NotNull String termsAndConditions) {
            super((DefaultConstructorMarker) null);
            this.privacyPolicy = privacyPolicy;
            this.termsAndConditions = termsAndConditions;
        }
    }

    /**
     * Holds the chosen Card2 as passed, and compares by identity.
     */
    public static final class ItemSelected extends MembershipEvent {
        @NotNull
        private final Card2 item;

        @NotNull
        public final Card2 getItem() {
            return this.item;
        }

        public ItemSelected(@NotNull Card2 item) {
            super((DefaultConstructorMarker) null);
            this.item = item;
        }
    }

    public static final class Message extends MembershipEvent {
        @NotNull
        private final String message;

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public Message(@NotNull String message) {
            super((DefaultConstructorMarker) null);
            this.message = message;
        }
    }

    /**
     * Stores the exception unchanged; with no equals override, each Failed object is equal only to
     * itself.
     */
    public static final class Failed extends MembershipEvent {
        @NotNull
        private final Throwable throwable;

        @NotNull
        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Failed(@NotNull Throwable t) {
            super((DefaultConstructorMarker) null);
            this.throwable = t;
        }
    }

    public static final class Back extends MembershipEvent {
        public static final Back INSTANCE;

        private Back() {
            super((DefaultConstructorMarker) null);
        }

        static {
            // Set once in the static initializer; the private constructor prevents other Back
            // instances.
            Back instance = new Back();
            INSTANCE = instance;
        }
    }

    public static final class Refresh extends MembershipEvent {
        public static final Refresh INSTANCE;

        private Refresh() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Refresh instance = new Refresh();
            INSTANCE = instance;
        }
    }
}
