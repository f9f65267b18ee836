/*
 * Holds one account snapshot as a value object with no setters. It carries an account key, a tier,
 * four integer balances or values, two expiry-date strings, four status flags, and four display
 * strings for images and theme. The constructor rejects null for all seven String fields, so
 * equals, hashCode and toString use them without null checks. equals and hashCode cover all
 * sixteen fields in declaration order, so two instances are equal only when every field matches.
 */
package sg.com.talbera.data.database.entity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountEntity {
    private String ipc;

    private int tier;

    private int ipcPoints;

    private int erBalance;

    private int epcBalance;

    private int egvValue;

    /**
     * Expiry dates are stored as plain strings; nothing here parses them or checks their format.
     */
    private String membershipExpiryDate;

    private String pointsExpiryDate;

    /**
     * The four status flags are taken as given from the caller; this class never derives them from
     * the date strings.
     */
    private boolean isMembershipExpired;

    private boolean isMembershipExpiring;

    private boolean isPointsExpiring;

    private boolean isErExpiring;

    private String cardImage;

    private String backgroundImage;

    private String barcodeImage;

    private String theme;

    public AccountEntity(final String ipc, final int tier, final int ipcPoints,
                         final int erBalance, final int epcBalance, final int egvValue,
                         final String membershipExpiryDate,
                         final String pointsExpiryDate,
                         final boolean isMembershipExpired,
                         final boolean isMembershipExpiring,
                         final boolean isPointsExpiring, final boolean isErExpiring,
                         final String cardImage, final String backgroundImage,
                         final String barcodeImage, final String theme) {
        // Each check throws an exception naming the parameter, so a null String stops construction
        // before any field is assigned. The int and boolean parameters cannot be null and are not
        // checked.
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        Intrinsics.checkNotNullParameter(membershipExpiryDate, "membershipExpiryDate");
        Intrinsics.checkNotNullParameter(pointsExpiryDate, "pointsExpiryDate");
        Intrinsics.checkNotNullParameter(cardImage, "cardImage");
        Intrinsics.checkNotNullParameter(backgroundImage, "backgroundImage");
        Intrinsics.checkNotNullParameter(barcodeImage, "barcodeImage");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.ipc = ipc;
        this.tier = tier;
        this.ipcPoints = ipcPoints;
        this.erBalance = erBalance;
        this.epcBalance = epcBalance;
        this.egvValue = egvValue;
        this.membershipExpiryDate = membershipExpiryDate;
        this.pointsExpiryDate = pointsExpiryDate;
        this.isMembershipExpired = isMembershipExpired;
        this.isMembershipExpiring = isMembershipExpiring;
        this.isPointsExpiring = isPointsExpiring;
        this.isErExpiring = isErExpiring;
        this.cardImage = cardImage;
        this.backgroundImage = backgroundImage;
        this.barcodeImage = barcodeImage;
        this.theme = theme;
    }

    public final String getIpc() {
        return this.ipc;
    }

    public final int getTier() {
        return this.tier;
    }

    public final int getIpcPoints() {
        return this.ipcPoints;
    }

    public final int getErBalance() {
        return this.erBalance;
    }

    public final int getEpcBalance() {
        return this.epcBalance;
    }

    public final int getEgvValue() {
        return this.egvValue;
    }

    public final String getMembershipExpiryDate() {
        return this.membershipExpiryDate;
    }

    public final String getPointsExpiryDate() {
        return this.pointsExpiryDate;
    }

    public final boolean isMembershipExpired() {
        return this.isMembershipExpired;
    }

    public final boolean isMembershipExpiring() {
        return this.isMembershipExpiring;
    }

    public final boolean isPointsExpiring() {
        return this.isPointsExpiring;
    }

    public final boolean isErExpiring() {
        return this.isErExpiring;
    }

    public final String getCardImage() {
        return this.cardImage;
    }

    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    public final String getBarcodeImage() {
        return this.barcodeImage;
    }

    public final String getTheme() {
        return this.theme;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AccountEntity)) {
            return false;
        }
        AccountEntity accountEntity = (AccountEntity) obj;
        if (!Intrinsics.areEqual(this.ipc, accountEntity.ipc)) {
            return false;
        } else if (this.tier != accountEntity.tier) {
            return false;
        } else if (this.ipcPoints != accountEntity.ipcPoints) {
            return false;
        } else if (this.erBalance != accountEntity.erBalance) {
            return false;
        } else if (this.epcBalance != accountEntity.epcBalance) {
            return false;
        } else if (this.egvValue != accountEntity.egvValue) {
            return false;
        } else if (!Intrinsics.areEqual(this.membershipExpiryDate, accountEntity.membershipExpiryDate)) {
            return false;
        } else if (!Intrinsics.areEqual(this.pointsExpiryDate, accountEntity.pointsExpiryDate)) {
            return false;
        } else if (this.isMembershipExpired != accountEntity.isMembershipExpired) {
            return false;
        } else if (this.isMembershipExpiring != accountEntity.isMembershipExpiring) {
            return false;
        } else if (this.isPointsExpiring != accountEntity.isPointsExpiring) {
            return false;
        } else if (this.isErExpiring != accountEntity.isErExpiring) {
            return false;
        } else if (!Intrinsics.areEqual(this.cardImage, accountEntity.cardImage)) {
            return false;
        } else if (!Intrinsics.areEqual(this.backgroundImage, accountEntity.backgroundImage)) {
            return false;
        } else if (!Intrinsics.areEqual(this.barcodeImage, accountEntity.barcodeImage)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.theme, accountEntity.theme);
        }
    }

    @Override
    public int hashCode() {
        // Folds each field in with multiplier 31, wrapping silently on overflow. The direct
        // hashCode calls on the Strings depend on the constructor's non-null checks.
        int result = this.ipc.hashCode();
        result = result * 31 + this.tier;
        result = result * 31 + this.ipcPoints;
        result = result * 31 + this.erBalance;
        result = result * 31 + this.epcBalance;
        result = result * 31 + this.egvValue;
        result = result * 31 + this.membershipExpiryDate.hashCode();
        result = result * 31 + this.pointsExpiryDate.hashCode();
        // Adds 1 when the flag is true and 0 when it is false, so flipping a flag changes the
        // hash.
        result = result * 31 + (this.isMembershipExpired ? 1 : (this.isMembershipExpired ? 1 : 0));
        result = result * 31 + (this.isMembershipExpiring ? 1 : (this.isMembershipExpiring ? 1 : 0));
        result = result * 31 + (this.isPointsExpiring ? 1 : (this.isPointsExpiring ? 1 : 0));
        result = result * 31 + (this.isErExpiring ? 1 : (this.isErExpiring ? 1 : 0));
        result = result * 31 + this.cardImage.hashCode();
        result = result * 31 + this.backgroundImage.hashCode();
        result = result * 31 + this.barcodeImage.hashCode();
        result = result * 31 + this.theme.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order, including the image and theme strings.
        return "AccountEntity(ipc=" + this.ipc + ", tier=" + this.tier + ", ipcPoints=" + this
                .ipcPoints + ", erBalance=" + this.erBalance + ", epcBalance=" + this
                .epcBalance + ", egvValue=" + this.egvValue + ", membershipExpiryDate=" +
                this.membershipExpiryDate + ", pointsExpiryDate=" + this.pointsExpiryDate +
                ", isMembershipExpired=" + this.isMembershipExpired + ", " +
                "isMembershipExpiring=" + this.isMembershipExpiring + ", isPointsExpiring=" + this
                .isPointsExpiring + ", isErExpiring=" + this.isErExpiring + ", cardImage=" + this
                .cardImage + ", backgroundImage=" + this.backgroundImage + ", barcodeImage=" + this
                .barcodeImage + ", theme=" + this.theme + ")";
    }
}
