/*
 * Immutable value holding one earned-entry record as six non-null strings, with equality, hashing
 * and text form built from all six fields. The no-argument constructor goes through the mask
 * constructor, which in turn calls the checking constructor, so every instance is validated there.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Earned {

    private final String date;
    private final String store;
    private final String type;
    private final String amount;
    private final String description;
    private final String expiryDate;

    public Earned() {
        // Mask 63 is 0x3F, with all six low bits set, so each field becomes an empty string and
        // the null arguments are never stored.
        this(null, null, null, null, null, null, 63, null);
    }

    public Earned(String date, String store, String type, String amount, String description, String expiryDate) {
        // Each check throws before any field is assigned if its argument is null, which is what
        // lets hashCode call hashCode on every field without a null test.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        this.date = date;
        this.store = store;
        this.type = type;
        this.amount = amount;
        this.description = description;
        this.expiryDate = expiryDate;
    }

    // Each bit set in mask replaces the matching argument with an empty string.
    public Earned(String date, String store, String type, String amount, String description, String expiryDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : date, (mask & 2) != 0 ? "" : store, (mask & 4) != 0 ? "" : type, (mask & 8) != 0 ? "" : amount,
                (mask & 0x10) != 0 ? "" : description, (mask & 0x20) != 0 ? "" : expiryDate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Earned))
            return false;
        Earned earned = (Earned) o;
        // Fields are compared in declaration order and the first mismatch returns false; areEqual
        // also treats two nulls as equal.
        if (!Intrinsics.areEqual(date, earned.date))
            return false;
        if (!Intrinsics.areEqual(store, earned.store))
            return false;
        if (!Intrinsics.areEqual(type, earned.type))
            return false;
        if (!Intrinsics.areEqual(amount, earned.amount))
            return false;
        if (!Intrinsics.areEqual(description, earned.description))
            return false;
        return (Intrinsics.areEqual(expiryDate, earned.expiryDate));
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the fields in declaration order, so objects equal under
        // equals always get the same value; reordering the terms changes every hash.
        int result = date.hashCode();
        result = result * 31 + store.hashCode();
        result = result * 31 + type.hashCode();
        result = result * 31 + amount.hashCode();
        result = result * 31 + description.hashCode();
        return result * 31 + expiryDate.hashCode();
    }

    @Override
    public String toString() {
        return "Earned(date=" + date + ", store=" + store + ", type=" + type + ", amount=" + amount + ", description=" + description + ", expiryDate=" + expiryDate + ")";
    }
}
