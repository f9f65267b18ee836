/*
 * Bundles a point balance, the date those points expire and a list of voucher summaries into one
 * immutable, Serializable value. The list is stored by reference, so callers must not change it
 * after construction; otherwise equality, hashing and the Immutable promise to Compose would
 * shift.
 */
package app.model;

@androidx.compose.runtime.Immutable()
public final class CardInfo implements java.io.Serializable {
    private final float points;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String pointExpiryDate;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<app.model.VoucherSummary> voucherSummaries;

    public CardInfo(float points, @org.jetbrains.annotations.NotNull()
    java.lang.String pointExpiryDate, @org.jetbrains.annotations.NotNull()
    java.util.List<app.model.VoucherSummary> voucherSummaries) {
        super();
        this.points = points;
        this.pointExpiryDate = pointExpiryDate;
        this.voucherSummaries = voucherSummaries;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getPointExpiryDate() {
        return pointExpiryDate;
    }

    public final float getPoints() {
        return points;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.model.VoucherSummary> getVoucherSummaries() {
        return voucherSummaries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CardInfo)) {
            return false;
        }
        CardInfo other = (CardInfo) o;
        // Float.compare, unlike ==, treats NaN as equal to itself and 0.0f as different from
        // -0.0f, which matches floatToIntBits in hashCode.
        if (Float.compare(points, other.points) != 0) {
            return false;
        }
        if (!java.util.Objects.equals(pointExpiryDate, other.pointExpiryDate)) {
            return false;
        }
        // List equality compares element by element in order, using VoucherSummary.equals.
        if (!java.util.Objects.equals(voucherSummaries, other.voucherSummaries)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: points 1.0f gives floatToIntBits 0x3F800000, which is multiplied by 31 with
        // wraparound before the date's hash is added.
        return (Float.floatToIntBits(points) * 31 + pointExpiryDate.hashCode()) * 31 + voucherSummaries.hashCode();
    }

    @Override
    public String toString() {
        return "CardInfo(points=" + points + ", pointExpiryDate=" + pointExpiryDate + ", voucherSummaries="
                + voucherSummaries + ")";
    }
}
