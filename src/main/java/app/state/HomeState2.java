/*
 * Drives the home screen state. It has load-progress singletons, errors, loaded home data with a
 * banner image and an enabled flag, member-card lists, a selected card, card details, a boolean
 * flag, and an EcomBanner with its redirect link. Fields are stored as given. Most variants
 * inherit identity equality from Object. Only FirstTimeLogin and GetEcomBanner define value equals
 * and hashCode, so re-posting one of those with the same data gives an equal state, while a new
 * HomeLoaded never equals an earlier one.
 */
package app.state;

import app.model.EcomBanner;
import app.model.Home;
import app.model.MemberCard;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class HomeState2 {
    private HomeState2() {
    }

    // Subclass constructor; the marker argument is always null
    public HomeState2(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Idle extends HomeState2 {
        @NotNull
        public static final Idle INSTANCE;

        private Idle() {
            super((DefaultConstructorMarker) null);
        }

        static {
            // The static initializer runs once on first use, so Idle.INSTANCE is the only Idle and
            // can be compared with ==.
            Idle instance = new Idle();
            INSTANCE = instance;
        }

    }

    /**
     * Compares by identity because it does not override equals.
     */
    public static final class Error extends HomeState2 {
        @NotNull
        private final Throwable throwable;

        @NotNull
        public final Throwable getThrowable() {
            return throwable;
        }

        public Error(@NotNull Throwable t) {
            super((DefaultConstructorMarker) null);
            this.throwable = t;
        }

    }

    public static final class Empty extends HomeState2 {
        @NotNull
        public static final Empty INSTANCE;

        private Empty() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Empty instance = new Empty();
            INSTANCE = instance;
        }

    }

    public static final class Loading extends HomeState2 {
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
     * A separate singleton from Loading, so observers can tell a refresh of shown data from a
     * first load with instanceof.
     */
    public static final class Refreshing extends HomeState2 {
        @NotNull
        public static final Refreshing INSTANCE;

        private Refreshing() {
            super((DefaultConstructorMarker) null);
        }

        static {
            Refreshing instance = new Refreshing();
            INSTANCE = instance;
        }
    }

    /**
     * Holds the same data as HomeLoaded plus a message. Constructor order is message, home,
     * bannerImage, enabled, and all but enabled must be non-null.
     */
    public static final class HomeWithMessage extends HomeState2 {
        @NotNull
        private final String message;
        @NotNull
        private final Home home;
        @NotNull
        private final String bannerImage;
        private final boolean enabled;

        @NotNull
        public final String getBannerImage() {
            return this.bannerImage;
        }

        @NotNull
        public final Home getHome() {
            return this.home;
        }

        @NotNull
        public final String getMessage() {
            return this.message;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public HomeWithMessage(@NotNull String message, @NotNull Home home, @NotNull String bannerImage, boolean enabled) {
            super((DefaultConstructorMarker) null);
            this.message = message;
            this.home = home;
            this.bannerImage = bannerImage;
            this.enabled = enabled;
        }


    }

    /**
     * Getters return the objects passed in, not copies, and two instances never compare equal
     * unless they are the same object.
     */
    public static final class HomeLoaded extends HomeState2 {
        @NotNull
        private final Home home;
        @NotNull
        private final String bannerImage;
        private final boolean enabled;

        @NotNull
        public final Home getHome() {
            return home;
        }

        @NotNull
        public final String getBannerImage() {
            return this.bannerImage;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public HomeLoaded(@NotNull Home home, @NotNull String bannerImage, boolean enabled) {
            super((DefaultConstructorMarker) null);
            this.home = home;
            this.bannerImage = bannerImage;
            this.enabled = enabled;
        }
    }

    /**
     * Holds the list reference as given; a change made later through the caller's list is visible
     * here.
     */
    public static final class MemberCardList extends HomeState2 {
        @NotNull
        private final List<MemberCard> memberCards;

        @NotNull
        public final List<MemberCard> getMemberCards() {
            return this.memberCards;
        }

        public MemberCardList(@NotNull List<MemberCard> memberCards) {
            super((DefaultConstructorMarker) null);
            this.memberCards = memberCards;
        }


    }

    /**
     * Same payload as MemberCardList plus the expanded flag; the two are separate types, so
     * instanceof tells them apart.
     */
    public static final class MemberCards extends HomeState2 {
        @NotNull
        private final List<MemberCard> memberCards;
        private final boolean expanded;

        @NotNull
        public final List<MemberCard> getMemberCards() {
            return this.memberCards;
        }

        public final boolean getExpanded() {
            return this.expanded;
        }

        public MemberCards(@NotNull List<MemberCard> memberCards, boolean expanded) {
            super((DefaultConstructorMarker) null);
            this.memberCards = memberCards;
            this.expanded = expanded;
        }

    }

    /**
     * This nested class has the same simple name as app.model.CardInfo. Inside it, plain CardInfo
     * means this state class, so the field, getter and constructor use the fully qualified model
     * type.
     */
    public static final class CardInfo extends HomeState2 {
        @NotNull
        private final app.model.CardInfo cardInfo;

        @NotNull
        public final app.model.CardInfo getCardInfo() {
            return this.cardInfo;
        }

        public CardInfo(@NotNull app.model.CardInfo cardInfo) {
            super((DefaultConstructorMarker) null);
            this.cardInfo = cardInfo;
        }
    }

    public static final class HomeUpdated extends HomeState2 {
        @NotNull
        private final Home home;

        @NotNull
        public final Home getHome() {
            return this.home;
        }

        public HomeUpdated(@NotNull Home home) {
            super((DefaultConstructorMarker) null);
            this.home = home;
        }
    }

    /**
     * The selected card may be null, and getMemberCard returns it unchanged.
     */
    public static final class MemberCardSelected extends HomeState2 {
        @Nullable
        private final MemberCard memberCard;

        @Nullable
        public final MemberCard getMemberCard() {
            return this.memberCard;
        }

        public MemberCardSelected(@Nullable MemberCard memberCard) {
            super((DefaultConstructorMarker) null);
            this.memberCard = memberCard;
        }
    }

    /**
     * The value is not exposed by a getter; it takes part only in equals, hashCode and toString.
     */
    public static final class FirstTimeLogin extends HomeState2 {
        private final boolean isFirstTime;

        public FirstTimeLogin(boolean isFirstTime) {
            super((DefaultConstructorMarker) null);
            this.isFirstTime = isFirstTime;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FirstTimeLogin)) {
                return false;
            }
            FirstTimeLogin that = (FirstTimeLogin) other;
            return this.isFirstTime == that.isFirstTime;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false to 0, consistent with equals on the single field.
            return this.isFirstTime ? 1 : 0;
        }

        @Override
        public String toString() {
            return "FirstTimeLogin(isFirstTime=" + this.isFirstTime + ")";
        }
    }

    /**
     * Compares by identity, since it does not override equals.
     */
    public static final class Flag extends HomeState2 {
        private final boolean flag;

        public final boolean getFlag() {
            return this.flag;
        }

        public Flag(boolean flag) {
            super((DefaultConstructorMarker) null);
            this.flag = flag;
        }

    }

    public static final class GetEcomBanner extends HomeState2 {
        @NotNull
        private final EcomBanner ecomBanner;
        @NotNull
        private final String redirectUrl;

        @NotNull
        public final EcomBanner getEcomBanner() {
            return this.ecomBanner;
        }

        @NotNull
        public final String getRedirectUrl() {
            return this.redirectUrl;
        }

        public GetEcomBanner(@NotNull EcomBanner ecomBanner, @NotNull String redirectUrl) {
            super((DefaultConstructorMarker) null);
            this.ecomBanner = ecomBanner;
            this.redirectUrl = redirectUrl;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GetEcomBanner)) {
                return false;
            }
            GetEcomBanner that = (GetEcomBanner) other;
            // Both fields must match. The banner is compared first, and a mismatch there returns
            // false without checking redirectUrl.
            if (!Intrinsics.areEqual(this.ecomBanner, that.ecomBanner)) {
                return false;
            }
            return Intrinsics.areEqual(this.redirectUrl, that.redirectUrl);
        }

        @Override
        public int hashCode() {
            // Example: ecomBanner hash 3 and redirectUrl "b" (String hash 98) give 3*31 + 98 =
            // 191.
            return this.ecomBanner.hashCode() * 31 + this.redirectUrl.hashCode();
        }

        @Override
        public String toString() {
            return "GetEcomBanner(ecomBanner=" + this.ecomBanner + ", redirectUrl=" + this.redirectUrl + ")";
        }

    }
}
