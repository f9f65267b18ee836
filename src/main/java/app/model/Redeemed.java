/*
 * Immutable record of one redemption made of date, store, amount and type strings. It can be built
 * from four values, or with no arguments, which routes through the mask constructor so every field
 * becomes an empty string; equality and hashing use all four fields.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Redeemed {
    private final String date;
    private final String store;
    private final String amount;
    private final String type;

    /**
     * Mask 15 is binary 1111, setting bits 1, 2, 4 and 8, so each of the four nulls passed here is
     * replaced before any null check runs.
     */
    public Redeemed() {
        this(null, null, null, null, 15, null);
    }

    /**
     * Null for any argument throws here, so defaults must be supplied through the mask constructor
     * rather than by passing null.
     */
    public Redeemed(String date, String store, String amount, String type) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(store, "store");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(type, "type");
        this.date = date;
        this.store = store;
        this.amount = amount;
        this.type = type;
    }

    // Bits of the mask select which arguments fall back to an empty string.
    public Redeemed(String str, String str2, String str3, String str4, int i, DefaultConstructorMarker constructorMarker) {
        // Replacement happens before the four-argument constructor checks for null, so a null is
        // accepted only where its bit is set; e.g. mask 5 (bits 1 and 4) replaces date and amount,
        // while a null store would still throw.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Redeemed)) {
            return false;
        }
        Redeemed redeemed = (Redeemed) other;
        // Compares all four strings in declaration order and stops at the first mismatch.
        return Intrinsics.areEqual(this.date, redeemed.date) && Intrinsics.areEqual(this.store, redeemed.store) && Intrinsics.areEqual(this.amount, redeemed.amount) && Intrinsics.areEqual(this.type, redeemed.type);
    }

    @Override
    public int hashCode() {
        return (((((this.date.hashCode() * 31) + this.store.hashCode()) * 31) + this.amount.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        String str = this.date;
        String str2 = this.store;
        String str3 = this.amount;
        String str4 = this.type;
        return "Redeemed(date=" + str + ", store=" + str2 + ", amount=" + str3 + ", type=" + str4 + ")";
    }
}
