/*
 * Holds one redemption record as six immutable strings: date, store name, amount, description,
 * type and voucher amount. Besides the full constructor, there is a masked constructor that blanks
 * selected arguments and a no-argument one that blanks all six. Both delegate to the six-argument
 * constructor, which stores the strings as given.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class RedeemedTransaction {
    /**
     * Every field is a string, including the date and both amounts, so no parsing or number
     * formatting happens here and comparison is textual: "5.0" and "5.00" differ.
     */
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String date;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String storeName;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String amount;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String description;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String type;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String voucherAmount;

    public RedeemedTransaction(@org.jetbrains.annotations.NotNull()
    java.lang.String date, @org.jetbrains.annotations.NotNull()
    java.lang.String storeName, @org.jetbrains.annotations.NotNull()
    java.lang.String amount, @org.jetbrains.annotations.NotNull()
    java.lang.String description, @org.jetbrains.annotations.NotNull()
    java.lang.String type, @org.jetbrains.annotations.NotNull()
    java.lang.String voucherAmount) {
        super();
        this.date = date;
        this.storeName = storeName;
        this.amount = amount;
        this.description = description;
        this.type = type;
        this.voucherAmount = voucherAmount;
    }

    // Each bit set in mask replaces the matching argument with an empty string, in parameter
    // order: 1 date, 2 storeName, 4 amount, 8 description, 0x10 type, 0x20 voucherAmount.
    public RedeemedTransaction(java.lang.String date, java.lang.String storeName, java.lang.String amount, java.lang.String description, java.lang.String type, java.lang.String voucherAmount, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Because the delegation must be the first statement, each blank is chosen inline.
        // Example: mask 0x21 blanks date and voucherAmount and keeps the other four. A masked
        // argument's passed value is ignored, even null, but unmasked arguments pass through
        // unchanged.
        this((mask & 1) != 0 ? "" : date, (mask & 2) != 0 ? "" : storeName, (mask & 4) != 0 ? "" : amount, (mask & 8) != 0 ? "" : description,
                (mask & 0x10) != 0 ? "" : type, (mask & 0x20) != 0 ? "" : voucherAmount);
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDate() {
        return date;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getDescription() {
        return description;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getStoreName() {
        return storeName;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getType() {
        return type;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getVoucherAmount() {
        return voucherAmount;
    }

    /** Creates a transaction with every field empty. */
    public RedeemedTransaction() {
        this("", "", "", "", "", "");
    }

    /**
     * All six fields must match, so two blank transactions from the no-argument constructor are
     * equal to each other.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RedeemedTransaction)) {
            return false;
        }
        RedeemedTransaction other = (RedeemedTransaction) o;
        if (!java.util.Objects.equals(date, other.date)) {
            return false;
        }
        if (!java.util.Objects.equals(storeName, other.storeName)) {
            return false;
        }
        if (!java.util.Objects.equals(amount, other.amount)) {
            return false;
        }
        if (!java.util.Objects.equals(description, other.description)) {
            return false;
        }
        if (!java.util.Objects.equals(type, other.type)) {
            return false;
        }
        if (!java.util.Objects.equals(voucherAmount, other.voucherAmount)) {
            return false;
        }
        return true;
    }

    /**
     * Chains the six string hashes with multiplier 31 in field order, wrapping on overflow. A
     * field that arrives as null through an unmasked argument of the masked constructor throws
     * NullPointerException here.
     */
    @Override
    public int hashCode() {
        return ((((date.hashCode() * 31 + storeName.hashCode()) * 31 + amount.hashCode()) * 31
                + description.hashCode()) * 31 + type.hashCode()) * 31 + voucherAmount.hashCode();
    }

    /**
     * Lists all six fields in constructor order, amount included.
     */
    @Override
    public String toString() {
        return "RedeemedTransaction(date=" + date + ", storeName=" + storeName + ", amount=" + amount
                + ", description=" + description + ", type=" + type + ", voucherAmount=" + voucherAmount + ")";
    }
}
