/*
 * Immutable record of an issued transaction made of seven non-null strings: date, store, type,
 * earned amount, description, expiry and points. Every instance is built by the checking
 * constructor, either directly or through the no-argument and mask constructors, and all seven
 * fields feed equals, hashCode and toString in the same order.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IssuedTransaction {

    private final String date;
    private final String storeName;
    private final String type;
    /**
     * Amount and points are kept as strings, so any numeric comparison or sum must parse them
     * first; nothing here does.
     */
    private final String amountEarn;
    private final String description;
    private final String expiredDate;
    private final String point;

    public IssuedTransaction() {
        // Mask 127 sets bits 0x01 through 0x40, one per field, so each of the seven arguments
        // becomes an empty string instead of null.
        this(null, null, null, null, null, null, null, 127, null);
    }

    public IssuedTransaction(String date, String storeName, String type, String amountEarn, String description, String expiredDate, String point) {
        // The checks run before any field is assigned, so a null argument aborts construction
        // without leaving a partly filled object.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(storeName, "storeName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(amountEarn, "amountEarn");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(expiredDate, "expiredDate");
        Intrinsics.checkNotNullParameter(point, "point");
        this.date = date;
        this.storeName = storeName;
        this.type = type;
        this.amountEarn = amountEarn;
        this.description = description;
        this.expiredDate = expiredDate;
        this.point = point;
    }

    // Each bit set in mask replaces the matching argument with an empty string.
    public IssuedTransaction(String date, String storeName, String type, String amountEarn, String description, String expiredDate, String point, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : date, (mask & 2) != 0 ? "" : storeName, (mask & 4) != 0 ? "" : type, (mask & 8) != 0 ? "" : amountEarn,
                (mask & 0x10) != 0 ? "" : description, (mask & 0x20) != 0 ? "" : expiredDate, (mask & 0x40) != 0 ? "" : point);
    }

    public final String getAmountEarn() {
        return amountEarn;
    }

    public final String getDate() {
        return date;
    }

    public final String getDescription() {
        return description;
    }

    public final String getExpiredDate() {
        return expiredDate;
    }

    public final String getPoint() {
        return point;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof IssuedTransaction))
            return false;
        IssuedTransaction issuedTransaction = (IssuedTransaction) o;
        // Comparison follows field order and stops at the first differing field.
        if (!Intrinsics.areEqual(date, issuedTransaction.date))
            return false;
        if (!Intrinsics.areEqual(storeName, issuedTransaction.storeName))
            return false;
        if (!Intrinsics.areEqual(type, issuedTransaction.type))
            return false;
        if (!Intrinsics.areEqual(amountEarn, issuedTransaction.amountEarn))
            return false;
        if (!Intrinsics.areEqual(description, issuedTransaction.description))
            return false;
        if (!Intrinsics.areEqual(expiredDate, issuedTransaction.expiredDate))
            return false;
        return (Intrinsics.areEqual(point, issuedTransaction.point));
    }

    public final String getStoreName() {
        return storeName;
    }

    public final String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Each field's hash is scaled by a power of 31 set by its position, from 31^6 for date
        // down to 1 for point, all in wrapping int arithmetic.
        int result = date.hashCode();
        result = result * 31 + storeName.hashCode();
        result = result * 31 + type.hashCode();
        result = result * 31 + amountEarn.hashCode();
        result = result * 31 + description.hashCode();
        result = result * 31 + expiredDate.hashCode();
        return result * 31 + point.hashCode();
    }

    @Override
    public String toString() {
        return "IssuedTransaction(date=" + date + ", storeName=" + storeName + ", type=" + type + ", amountEarn=" + amountEarn + ", description=" + description + ", expiredDate=" + expiredDate + ", point=" + point + ")";
    }
}
