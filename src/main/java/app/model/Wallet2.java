/*
 * Holds a wallet entry with a string id and expiry date, three int values and an optional
 * totalAmount, all fixed at construction. It implements Serializable, so it can be written through
 * Java object serialization, and it compares and hashes by all six fields.
 */
package app.model;

import java.io.Serializable;

public final class Wallet2 implements Serializable {
    private final String id;
    private final String expiryDate;
    private final int amount;
    private final int type;
    private final int quantity;
    /**
     * Boxed so that it can be null; only the two strings are null-checked in the constructor.
     */
    private final Integer totalAmount;

    public Wallet2(String id, String expiryDate, int amount, int type, int quantity, Integer totalAmount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        this.id = id;
        this.expiryDate = expiryDate;
        this.amount = amount;
        this.type = type;
        this.quantity = quantity;
        this.totalAmount = totalAmount;
    }

    public final int getAmount() {
        return amount;
    }

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final int getQuantity() {
        return quantity;
    }

    public final int getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Wallet2)) return false;

        Wallet2 wallet2 = (Wallet2) other;

        if (!kotlin.jvm.internal.Intrinsics.areEqual(id, wallet2.id)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(expiryDate, wallet2.expiryDate)) return false;
        if (amount != wallet2.amount) return false;
        if (type != wallet2.type) return false;
        if (quantity != wallet2.quantity) return false;
        // areEqual compares the boxed totalAmount null-safely: two nulls match, and a null never
        // matches a number.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(totalAmount, wallet2.totalAmount)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + expiryDate.hashCode();
        // The int fields are added directly after each multiply by 31; overflow wraps around,
        // which only shifts the hash value.
        result = 31 * result + amount;
        result = 31 * result + type;
        result = 31 * result + quantity;
        // A null totalAmount adds 0 here, matching equals, where two null totals compare equal.
        result = 31 * result + (totalAmount == null ? 0 : totalAmount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MyWallet(id=" + id + ", expiryDate=" + expiryDate + ", amount=" + amount + ", type=" + type + ", quantity=" + quantity + ", totalAmount=" + totalAmount + ')';
    }
}
