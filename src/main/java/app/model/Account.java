/*
 * Immutable value holder for one account snapshot: an ipc string, a tier, four int amounts
 * (iPoints, erBalance, epcBalance, egvValue), two expiry dates kept as unparsed strings, four
 * expiry flags, three image strings and a theme. The constructor rejects null for all seven string
 * fields through Intrinsics.checkNotNullParameter; ints and booleans need no check. Equality,
 * hashing and the text form use all sixteen fields in declaration order, so two instances built
 * from the same arguments are interchangeable in sets and as map keys.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Account {
    private final String ipc;
    private final int tier;
    private final int iPoints;
    private final int erBalance;
    private final int epcBalance;
    private final int egvValue;
    private final String ipcMembershipExpiryDate;
    private final String pointsExpiryDate;
    /**
     * The four flags are stored exactly as passed; nothing here derives them from the two expiry
     * date strings, so an instance can hold flags that disagree with those dates.
     */
    private final boolean isMembershipExpired;
    private final boolean isMembershipExpiring;
    private final boolean isPointsExpiring;
    private final boolean isErExpiring;
    private final String cardImage;
    private final String backgroundImage;
    private final String barcodeImage;
    private final String theme;

    /**
     * Parameters come in field order; because many neighbours share a type (six ints, four
     * booleans, several strings), swapping two of them still compiles, so callers must keep the
     * order by hand.
     */
    public Account(String ipc, int tier, int iPoints, int erBalance, int epcBalance, int egvValue, String ipcMembershipExpiryDate, String pointsExpiryDate, boolean isMembershipExpired, boolean isMembershipExpiring, boolean isPointsExpiring, boolean isErExpiring, String cardImage, String backgroundImage, String barcodeImage, String theme) {
        // All seven checks run before any field is assigned, so a null string fails construction
        // at once with that parameter name in the exception message and no partly built object
        // escapes.
        Intrinsics.checkNotNullParameter(ipc, "ipc");
        Intrinsics.checkNotNullParameter(ipcMembershipExpiryDate, "ipcMembershipExpiryDate");
        Intrinsics.checkNotNullParameter(pointsExpiryDate, "pointsExpiryDate");
        Intrinsics.checkNotNullParameter(cardImage, "cardImage");
        Intrinsics.checkNotNullParameter(backgroundImage, "backgroundImage");
        Intrinsics.checkNotNullParameter(barcodeImage, "barcodeImage");
        Intrinsics.checkNotNullParameter(theme, "theme");
        this.ipc = ipc;
        this.tier = tier;
        this.iPoints = iPoints;
        this.erBalance = erBalance;
        this.epcBalance = epcBalance;
        this.egvValue = egvValue;
        this.ipcMembershipExpiryDate = ipcMembershipExpiryDate;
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

    public final String getBackgroundImage() {
        return this.backgroundImage;
    }

    public final String getBarcodeImage() {
        return this.barcodeImage;
    }

    public final String getCardImage() {
        return this.cardImage;
    }

    public final int getErBalance() {
        return this.erBalance;
    }

    public final int getEgvValue() {
        return this.egvValue;
    }

    public final int getEpcBalance() {
        return this.epcBalance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // test.
        if (!(other instanceof Account)) {
            return false;
        }
        Account account = (Account) other;
        // Strings are compared with Intrinsics.areEqual, a null-tolerant equals, and primitives
        // with ==; the && chain stops at the first field that differs.
        return Intrinsics.areEqual(this.ipc, account.ipc) && this.tier == account.tier && this.iPoints == account.iPoints && this.erBalance == account.erBalance && this.epcBalance == account.epcBalance && this.egvValue == account.egvValue && Intrinsics.areEqual(this.ipcMembershipExpiryDate, account.ipcMembershipExpiryDate) && Intrinsics.areEqual(this.pointsExpiryDate, account.pointsExpiryDate) && this.isMembershipExpired == account.isMembershipExpired && this.isMembershipExpiring == account.isMembershipExpiring && this.isPointsExpiring == account.isPointsExpiring && this.isErExpiring == account.isErExpiring && Intrinsics.areEqual(this.cardImage, account.cardImage) && Intrinsics.areEqual(this.backgroundImage, account.backgroundImage) && Intrinsics.areEqual(this.barcodeImage, account.barcodeImage) && Intrinsics.areEqual(this.theme, account.theme);
    }

    public final int getIPoints() {
        return this.iPoints;
    }

    public final String getIpc() {
        return this.ipc;
    }

    public final String getIpcMembershipExpiryDate() {
        return this.ipcMembershipExpiryDate;
    }

    public final String getPointsExpiryDate() {
        return this.pointsExpiryDate;
    }

    public final String getTheme() {
        return this.theme;
    }

    public final int getTier() {
        return this.tier;
    }

    public final boolean isErExpiring() {
        return this.isErExpiring;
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

    /**
     * Must stay consistent with equals: a field added to or removed from one method has to change
     * in the other too, or equal accounts could hash differently.
     */
    @Override
    public int hashCode() {
        // Folds fields left to right as hash*31 + next, wrapping silently on int overflow, which
        // is harmless for hashing; e.g. with ipc hash h, tier 2 and iPoints 5, the first steps
        // give (h*31+2)*31+5.
        int hashCode = (((((((this.ipc.hashCode() * 31 + this.tier) * 31 + this.iPoints) * 31 + this.erBalance) * 31 + this.epcBalance) * 31 + this.egvValue) * 31 + this.ipcMembershipExpiryDate.hashCode()) * 31 + this.pointsExpiryDate.hashCode()) * 31;
        // Each flag counts as 1 when true and 0 when false; e.g. with only isMembershipExpired
        // true, i is 1 and i2 becomes (hashCode+1)*31.
        int i = this.isMembershipExpired ? 1 : 0;
        int i2 = (hashCode + i) * 31;
        int i3 = this.isMembershipExpiring ? 1 : 0;
        int i4 = (i2 + i3) * 31;
        int i5 = this.isPointsExpiring ? 1 : 0;
        int i6 = (i4 + i5) * 31;
        int i7 = this.isErExpiring ? 1 : 0;
        return ((((i6 + i7) * 31 + this.cardImage.hashCode()) * 31 + this.backgroundImage.hashCode()) * 31 + this.barcodeImage.hashCode()) * 31 + this.theme.hashCode();
    }

    /**
     * Lists every field as name=value in declaration order, dates and image strings included
     * exactly as stored; the locals only copy the fields before concatenation.
     */
    @Override
    public String toString() {
        String str = this.ipc;
        int i = this.tier;
        int i2 = this.iPoints;
        int i3 = this.erBalance;
        int i4 = this.epcBalance;
        int i5 = this.egvValue;
        String str2 = this.ipcMembershipExpiryDate;
        String str3 = this.pointsExpiryDate;
        boolean z = this.isMembershipExpired;
        boolean z2 = this.isMembershipExpiring;
        boolean z3 = this.isPointsExpiring;
        boolean z4 = this.isErExpiring;
        String str4 = this.cardImage;
        String str5 = this.backgroundImage;
        String str6 = this.barcodeImage;
        String str7 = this.theme;
        return "Account(ipc=" + str + ", tier=" + i + ", iPoints=" + i2 + ", erBalance=" + i3 + ", epcBalance=" + i4 + ", egvValue=" + i5 + ", ipcMembershipExpiryDate=" + str2 + ", pointsExpiryDate=" + str3 + ", isMembershipExpired=" + z + ", isMembershipExpiring=" + z2 + ", isPointsExpiring=" + z3 + ", isErExpiring=" + z4 + ", cardImage=" + str4 + ", backgroundImage=" + str5 + ", barcodeImage=" + str6 + ", theme=" + str7 + ")";
    }
}
