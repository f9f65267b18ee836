/*
 * Summarises one voucher group by description, quantity, remaining amount and type. It is an
 * immutable Serializable value, and CardInfo holds a list of these.
 */
package app.model;

@androidx.compose.runtime.Immutable()
public final class VoucherSummary implements java.io.Serializable {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String description;
    /**
     * quantity and remainingAmount have no range checks, so zero or negative values are stored as
     * given. Only remainingAmount and type have getters.
     */
    private final int quantity;
    private final float remainingAmount;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String type;

    public VoucherSummary(@org.jetbrains.annotations.NotNull()
    java.lang.String description, int quantity, float remainingAmount, @org.jetbrains.annotations.NotNull()
    java.lang.String type) {
        super();
        this.description = description;
        this.quantity = quantity;
        this.remainingAmount = remainingAmount;
        this.type = type;
    }

    public final float getRemainingAmount() {
        return remainingAmount;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VoucherSummary)) {
            return false;
        }
        VoucherSummary other = (VoucherSummary) o;
        if (!java.util.Objects.equals(description, other.description)) {
            return false;
        }
        if (quantity != other.quantity) {
            return false;
        }
        // Float.compare keeps equality consistent with floatToIntBits in hashCode: 0.0f and -0.0f
        // differ, and NaN equals NaN.
        if (Float.compare(remainingAmount, other.remainingAmount) != 0) {
            return false;
        }
        if (!java.util.Objects.equals(type, other.type)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: quantity 2 adds 2 before the next * 31, and remainingAmount 1.5f adds its
        // floatToIntBits value 0x3FC00000.
        return ((description.hashCode() * 31 + quantity) * 31 + Float.floatToIntBits(remainingAmount)) * 31
                + type.hashCode();
    }

    @Override
    public String toString() {
        return "VoucherSummary(description=" + description + ", quantity=" + quantity + ", remainingAmount="
                + remainingAmount + ", type=" + type + ")";
    }
}
