/*
 * Gift voucher item with six non-null strings and a mutable quantity, passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the nested
 * creator reads them back in that same order into the checking constructor, so the two sequences
 * must change together. Quantity is the only mutable field and is part of equals and hashCode.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GiftVoucher implements Parcelable {

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel,
     * so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<GiftVoucher> CREATOR = new GiftVoucherCreator();

    private final String id;
    private final String title;
    private final String expiryDuration;
    private final String expiryDate;
    private final String price;
    private final String image;
    private int qty;

    public GiftVoucher() {
        // Mask 127 is 0x7F, with all seven bits set, giving six empty strings and a quantity of 0.
        this(null, null, null, null, null, null, 0, 127, null);
    }

    public GiftVoucher(String id, String title, String expiryDuration, String expiryDate, String price, String image, int qty) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(expiryDuration, "expiryDuration");
        Intrinsics.checkNotNullParameter(expiryDate, "expiryDate");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.title = title;
        this.expiryDuration = expiryDuration;
        this.expiryDate = expiryDate;
        this.price = price;
        this.image = image;
        this.qty = qty;
    }

    // Each bit set in mask replaces the matching argument with an empty string (or 0 for qty).
    public GiftVoucher(String id, String title, String expiryDuration, String expiryDate, String price, String image, int qty, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : title, (mask & 4) != 0 ? "" : expiryDuration, (mask & 8) != 0 ? "" : expiryDate,
                (mask & 0x10) != 0 ? "" : price, (mask & 0x20) == 0 ? image : "", (mask & 0x40) != 0 ? 0 : qty);
    }

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final String getExpiryDuration() {
        return expiryDuration;
    }

    public final String getImage() {
        return image;
    }

    public final String getPrice() {
        return price;
    }

    /**
     * Returning 0 declares that the parcelled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final int getQty() {
        return qty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GiftVoucher))
            return false;
        GiftVoucher giftVoucher = (GiftVoucher) o;
        if (!Intrinsics.areEqual(id, giftVoucher.id))
            return false;
        if (!Intrinsics.areEqual(title, giftVoucher.title))
            return false;
        if (!Intrinsics.areEqual(expiryDuration, giftVoucher.expiryDuration))
            return false;
        if (!Intrinsics.areEqual(expiryDate, giftVoucher.expiryDate))
            return false;
        if (!Intrinsics.areEqual(price, giftVoucher.price))
            return false;
        if (!Intrinsics.areEqual(image, giftVoucher.image))
            return false;
        return (qty == giftVoucher.qty);
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Because qty is part of equals and hashCode, changing it on an instance stored in a
     * hash-based collection breaks lookups for that entry.
     */
    public final void setQty(int i) {
        qty = i;
    }

    public final String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + expiryDuration.hashCode();
        result = result * 31 + expiryDate.hashCode();
        result = result * 31 + price.hashCode();
        result = result * 31 + image.hashCode();
        return result * 31 + qty;
    }

    @Override
    public String toString() {
        return "GiftVoucher(id=" + id + ", title=" + title + ", expiryDuration=" + expiryDuration + ", expiryDate=" + expiryDate + ", price=" + price + ", image=" + image + ", qty=" + qty + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Write order is id, title, expiryDuration, expiryDate, price, image, then qty, and
        // createFromParcel relies on exactly this sequence.
        out.writeString(id);
        out.writeString(title);
        out.writeString(expiryDuration);
        out.writeString(expiryDate);
        out.writeString(price);
        out.writeString(image);
        out.writeInt(qty);
    }

    private static final class GiftVoucherCreator implements Parcelable.Creator<GiftVoucher> {
        @Override
        public final GiftVoucher createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the six readString calls consume the
            // strings in the order they were written; if a read returns null, the constructor's
            // non-null check rejects it.
            return new GiftVoucher(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
        }

        @Override
        public final GiftVoucher[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new GiftVoucher[i];
        }
    }

}
