/*
 * Response describing a voucher discount: an error code, an optional message and three optional
 * integers for the percent, the discounted rate and the original price. Nothing is null-checked,
 * so any integer can be absent. equals, hashCode and toString handle nulls for every field except
 * the int error code. Getters expose every field except the message.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

public final class GiftVoucherDiscountResponse {
    private final int errorCode;
    private final String errorMessage;
    /**
     * Boxed so that an absent value stays null instead of defaulting to 0; a caller that unboxes
     * it without a null check gets a NullPointerException.
     */
    private final Integer discountPercent;
    private final Integer discountedRate;
    private final Integer originalPrice;

    public GiftVoucherDiscountResponse(int errorCode, String errorMessage, Integer discountPercent, Integer discountedRate, Integer originalPrice) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.discountPercent = discountPercent;
        this.discountedRate = discountedRate;
        this.originalPrice = originalPrice;
    }

    /**
     * May return null.
     */
    public final Integer getDiscountPercent() {
        return this.discountPercent;
    }

    public final Integer getDiscountedRate() {
        return this.discountedRate;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final Integer getOriginalPrice() {
        return this.originalPrice;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftVoucherDiscountResponse)) {
            return false;
        }
        GiftVoucherDiscountResponse other = (GiftVoucherDiscountResponse) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        // areEqual compares the boxed values with equals, so two Integer objects holding the same
        // number match even when they are different objects.
        if (!Intrinsics.areEqual(this.discountPercent, other.discountPercent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountedRate, other.discountedRate)) {
            return false;
        }
        return Intrinsics.areEqual(this.originalPrice, other.originalPrice);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // Holds the last field's hash and stays 0 when originalPrice is null.
        int i2 = 0;
        int hashCode = (i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        Integer discountPercent = this.discountPercent;
        // Each nullable integer adds its own hash, which for an Integer is its int value, or 0
        // when null. Example: code 0, a null message and a percent of 10 give (0 + 10) * 31 = 310
        // here.
        int hashCode2 = (hashCode + (discountPercent == null ? 0 : discountPercent.hashCode())) * 31;
        Integer discountedRate = this.discountedRate;
        int hashCode3 = (hashCode2 + (discountedRate == null ? 0 : discountedRate.hashCode())) * 31;
        Integer originalPrice = this.originalPrice;
        if (originalPrice != null) {
            i2 = originalPrice.hashCode();
        }
        return hashCode3 + i2;
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        Integer discountPercent = this.discountPercent;
        Integer discountedRate = this.discountedRate;
        Integer originalPrice = this.originalPrice;
        // Null fields print as the text null; the label is GiftVoucherDiscountDelegate.
        return "GiftVoucherDiscountDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", discountPercent=" + discountPercent + ", discountedRate=" + discountedRate + ", originalPrice=" + originalPrice + ")";
    }
}
