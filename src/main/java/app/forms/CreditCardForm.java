/*
 * Immutable card record made of a token, a card type and three optional parts: number, expiry
 * month and expiry year. Construction rejects a null token or type. equals and hashCode accept the
 * optional parts as null, comparing them with null-safe equality and hashing a null as 0, so equal
 * forms always share a hash.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final   class CreditCardForm {
    private final String token;
    private final String cardNumber;
    /**
     * Boxed Integer rather than int, so a missing month or year can stay null.
     */
    private final Integer expiryMonth;
    private final Integer expiryYear;
    private final String cardType;

    public CreditCardForm(String token, String cardNumber, Integer expiryMonth, Integer expiryYear, String cardType) {
        // Only token and cardType are checked. cardNumber and both expiry values may be null.
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        this.token = token;
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardType = cardType;
    }
    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final String getCardType() {
        return this.cardType;
    }

    public final Integer getExpiryMonth() {
        return this.expiryMonth;
    }

    public final Integer getExpiryYear() {
        return this.expiryYear;
    }

    public final String getToken() {
        return this.token;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CreditCardForm)) {
            return false;
        } else {
            CreditCardForm form = (CreditCardForm) other;
            // Fields are compared in declaration order and the first mismatch returns false, so
            // the order affects only how soon it stops, not the result.
            if (!Intrinsics.areEqual(this.token, form.token)) {
                return false;
            } else if (!Intrinsics.areEqual(this.cardNumber, form.cardNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiryMonth, form.expiryMonth)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiryYear, form.expiryYear)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.cardType, form.cardType);
            }
        }
    }


    @Override
    public int hashCode() {
        int result = this.token.hashCode() * 31;
        // Each nullable part adds 0 when absent. The running total is multiplied by 31 after every
        // field, so the same value in a different position changes the hash.
        int fieldHash = this.cardNumber == null ? 0 : this.cardNumber.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.expiryMonth == null ? 0 : this.expiryMonth.hashCode();
        result = (result + fieldHash) * 31;
        fieldHash = this.expiryYear == null ? 0 : this.expiryYear.hashCode();
        return (result + fieldHash) * 31 + this.cardType.hashCode();
    }


    @Override
    public String toString() {
        return "CreditCardForm(token=" + this.token + ", cardNumber=" + this.cardNumber + ", expiryMonth=" + this.expiryMonth + ", expiryYear=" + this.expiryYear + ", cardType=" + this.cardType + ")";
    }
}
