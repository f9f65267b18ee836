/*
 * Immutable, Serializable record of one voucher: an image, a number, an integer amount and two
 * date strings, with value equality over all five fields. Only the four strings are null-checked,
 * because amount is a primitive and cannot be null.
 */
package app.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Because the class is Serializable, its field set forms the serialized form, so adding, removing
 * or retyping a field changes compatibility with already serialized instances.
 */
public final class EgvDetail implements Serializable {

    private final String voucherImage;
    private final String voucherNo;
    private final int amount;
    /**
     * Dates are kept as plain strings, and nothing here parses or validates their format.
     */
    private final String expiredDate;
    private final String issuedDate;

    public EgvDetail(String voucherImage, String voucherNo, int amount, String expiredDate, String issuedDate) {
        Intrinsics.checkNotNullParameter(voucherImage, "voucherImage");
        Intrinsics.checkNotNullParameter(voucherNo, "voucherNo");
        Intrinsics.checkNotNullParameter(expiredDate, "expiredDate");
        Intrinsics.checkNotNullParameter(issuedDate, "issuedDate");
        this.voucherImage = voucherImage;
        this.voucherNo = voucherNo;
        this.amount = amount;
        this.expiredDate = expiredDate;
        this.issuedDate = issuedDate;
    }

    public final int getAmount() {
        return amount;
    }

    public final String getExpiredDate() {
        return expiredDate;
    }

    public final String getIssuedDate() {
        return issuedDate;
    }

    public final String getVoucherImage() {
        return voucherImage;
    }

    public final String getVoucherNo() {
        return voucherNo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof EgvDetail))
            return false;
        EgvDetail egvDetail = (EgvDetail) o;
        if (!Intrinsics.areEqual(voucherImage, egvDetail.voucherImage))
            return false;
        if (!Intrinsics.areEqual(voucherNo, egvDetail.voucherNo))
            return false;
        // The primitive amount is compared with != rather than with areEqual.
        if (amount != egvDetail.amount)
            return false;
        if (!Intrinsics.areEqual(expiredDate, egvDetail.expiredDate))
            return false;
        return Intrinsics.areEqual(issuedDate, egvDetail.issuedDate);
    }

    @Override
    public int hashCode() {
        int result = voucherImage.hashCode();
        result = result * 31 + voucherNo.hashCode();
        // The int amount is added as its own hash, so an amount of 500 contributes exactly 500 at
        // this step before the next multiply.
        result = result * 31 + amount;
        result = result * 31 + expiredDate.hashCode();
        return result * 31 + issuedDate.hashCode();
    }

    @Override
    public String toString() {
        return "EgvDetail(voucherImage=" + voucherImage + ", voucherNo=" + voucherNo + ", amount=" + amount + ", expiredDate=" + expiredDate + ", issuedDate=" + issuedDate + ")";
    }
}
