/*
 * Response wrapper pairing an error code and an optional message with a required card info object.
 * The constructor refuses a null card info but accepts a null message, and equals and hashCode
 * compare all three fields.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

import app.model.CardInfo;

public final class CardInfoResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final CardInfo cardInfo;

    public CardInfoResponse2(int errorCode, String errorMessage, CardInfo cardInfo) {
        // Only the card info is checked; errorMessage may be null and is guarded in hashCode.
        Intrinsics.checkNotNullParameter(cardInfo, "cardInfo");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.cardInfo = cardInfo;
    }

    public final CardInfo getCardInfo() {
        return this.cardInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardInfoResponse2)) {
            return false;
        }
        CardInfoResponse2 other = (CardInfoResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        return Intrinsics.areEqual(this.cardInfo, other.cardInfo);
    }

    @Override
    public int hashCode() {
        // Example: code 0 and a null message give 0 * 31 + 0 = 0, so the result is 0 * 31 plus the
        // card info's hash.
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        return ((i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31) + this.cardInfo.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        CardInfo cardInfo = this.cardInfo;
        // Printed under the CardInfoDelegate label.
        return "CardInfoDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", cardInfo=" + cardInfo + ")";
    }
}
