/*
 * Immutable detail record of one voucher made of nine non-null strings, an int status and a
 * boolean expiry flag. All eleven fields take part in equals, hashCode and toString, in
 * declaration order each time.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class MyVoucherDetail {

    private final String name;
    /**
     * The status code is kept as a raw int, and its meaning is not defined here.
     */
    private final int status;
    private final String amount;
    private final String issueDate;
    private final String expiryDate;
    private final String redeemedDate;
    /**
     * The expired flag is stored as given, independent of the expiryDate string; nothing here
     * keeps the two consistent.
     */
    private final boolean isExpired;
    private final String serialNumber;
    private final String barcode;
    private final String image;
    private final String shareImage;

    public MyVoucherDetail(String name, int status, String amount, String issueDate, String expiryDate, String redeemedDate, boolean isExpired, String serialNumber, String barcode, String image, String shareImage) {
        // Only the nine object parameters are checked, because status and isExpired are primitives
        // and cannot be null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(issueDate, "issueDate");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        Intrinsics.checkNotNullParameter(redeemedDate, "redeemedDate");
        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(shareImage, "shareImage");
        this.name = name;
        this.status = status;
        this.amount = amount;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.redeemedDate = redeemedDate;
        this.isExpired = isExpired;
        this.serialNumber = serialNumber;
        this.barcode = barcode;
        this.image = image;
        this.shareImage = shareImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof MyVoucherDetail))
            return false;
        MyVoucherDetail myVoucherDetail = (MyVoucherDetail) o;
        if (!Intrinsics.areEqual(name, myVoucherDetail.name))
            return false;
        // Primitives are compared directly with !=, while strings go through areEqual.
        if (status != myVoucherDetail.status)
            return false;
        if (!Intrinsics.areEqual(amount, myVoucherDetail.amount))
            return false;
        if (!Intrinsics.areEqual(issueDate, myVoucherDetail.issueDate))
            return false;
        if (!Intrinsics.areEqual(expiryDate, myVoucherDetail.expiryDate))
            return false;
        if (!Intrinsics.areEqual(redeemedDate, myVoucherDetail.redeemedDate))
            return false;
        if (isExpired != myVoucherDetail.isExpired)
            return false;
        if (!Intrinsics.areEqual(serialNumber, myVoucherDetail.serialNumber))
            return false;
        if (!Intrinsics.areEqual(barcode, myVoucherDetail.barcode))
            return false;
        if (!Intrinsics.areEqual(image, myVoucherDetail.image))
            return false;
        return (Intrinsics.areEqual(shareImage, myVoucherDetail.shareImage));
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // status is added as its own value and isExpired as 1 or 0, so two otherwise equal
        // vouchers that differ only in isExpired have hashes that differ by 31^4 in wrapping int
        // arithmetic.
        result = result * 31 + status;
        result = result * 31 + amount.hashCode();
        result = result * 31 + issueDate.hashCode();
        result = result * 31 + expiryDate.hashCode();
        result = result * 31 + redeemedDate.hashCode();
        result = result * 31 + (isExpired ? 1 : 0);
        result = result * 31 + serialNumber.hashCode();
        result = result * 31 + barcode.hashCode();
        result = result * 31 + image.hashCode();
        return result * 31 + shareImage.hashCode();
    }

    @Override
    public String toString() {
        return "MyVoucherDetail(name=" + name + ", status=" + status + ", amount=" + amount + ", issueDate=" + issueDate + ", expiryDate=" + expiryDate + ", redeemedDate=" + redeemedDate + ", isExpired=" + isExpired + ", serialNumber=" + serialNumber + ", barcode=" + barcode + ", image=" + image + ", shareImage=" + shareImage + ")";
    }

}
