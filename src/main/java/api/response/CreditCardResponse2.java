/*
 * Response wrapper holding an error code, a nullable message and a required card. The card is
 * null-checked at construction, getters expose all three fields, and equals and hashCode use them
 * in the same order.
 */
package api.response;

import kotlin.jvm.internal.Intrinsics;

import app.model.Card2;

public final class CreditCardResponse2 {
    private final int errorCode;
    private final String errorMessage;
    private final Card2 card;

    public CreditCardResponse2(int errorCode, String errorMessage, Card2 card) {
        // A null card throws here; errorMessage is not checked and may be null.
        Intrinsics.checkNotNullParameter(card, "card");
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.card = card;
    }

    public final Card2 getCard() {
        return this.card;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreditCardResponse2)) {
            return false;
        }
        CreditCardResponse2 other = (CreditCardResponse2) obj;
        if (this.errorCode != other.errorCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
            return false;
        }
        // Reached only when the code and message already match, so the card comparison decides the
        // result.
        return Intrinsics.areEqual(this.card, other.card);
    }

    @Override
    public int hashCode() {
        int i = this.errorCode * 31;
        String errorMessage = this.errorMessage;
        // Example: code 2 with a null message gives (62 + 0) * 31 = 1922, plus the card's hash.
        return ((i + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31) + this.card.hashCode();
    }

    @Override
    public String toString() {
        int errorCode = this.errorCode;
        String errorMessage = this.errorMessage;
        Card2 card = this.card;
        // Printed under the CreditCardDelegate label.
        return "CreditCardDelegate(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", card=" + card + ")";
    }
}
