/*
 * Immutable record of one purchase whose id, date, amount and description are all stored as
 * strings and must be non-null. Amount and date are kept unparsed, so any numeric or date handling
 * happens elsewhere; equality and hashing cover all four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseHistory {
    private final String id;
    private final String date;
    private final String amount;
    private final String description;

    /**
     * A null in any argument throws before a field is assigned, so no instance with a null field
     * can exist.
     */
    public PurchaseHistory(String id, String date, String amount, String description) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(description, "description");
        this.id = id;
        this.date = date;
        this.amount = amount;
        this.description = description;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PurchaseHistory)) {
            return false;
        }
        PurchaseHistory purchaseHistory = (PurchaseHistory) other;
        // Equality spans all four fields, not id alone: two entries with the same id but a
        // different amount or description are not equal.
        return Intrinsics.areEqual(this.id, purchaseHistory.id) && Intrinsics.areEqual(this.date, purchaseHistory.date) && Intrinsics.areEqual(this.amount, purchaseHistory.amount) && Intrinsics.areEqual(this.description, purchaseHistory.description);
    }

    @Override
    public int hashCode() {
        // Multiplier-31 fold: id's hash times 31^3 (29791), date's times 31^2 (961), amount's
        // times 31, plus description's hash, wrapping on overflow.
        return (((((this.id.hashCode() * 31) + this.date.hashCode()) * 31) + this.amount.hashCode()) * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        String str = this.id;
        String str2 = this.date;
        String str3 = this.amount;
        String str4 = this.description;
        return "PurchaseHistory(id=" + str + ", date=" + str2 + ", amount=" + str3 + ", description=" + str4 + ")";
    }
}
