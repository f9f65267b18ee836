/*
 * Holds one card's number, expiry, type and holder name as four immutable strings with value
 * equality over all four. The Compose Immutable annotation tells Compose these values never change
 * after construction, so equal instances can let it skip recomposition. equals, hashCode and
 * toString all walk the fields in constructor order.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class Card2 {
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String cardNumber;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String expiry;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String cardType;
    @org.jetbrains.annotations.NotNull()
    private final java.lang.String cardHolderName;

    public Card2(@org.jetbrains.annotations.NotNull()
    java.lang.String cardNumber, @org.jetbrains.annotations.NotNull()
    java.lang.String expiry, @org.jetbrains.annotations.NotNull()
    java.lang.String cardType, @org.jetbrains.annotations.NotNull()
    java.lang.String cardHolderName) {
        super();
        this.cardNumber = cardNumber;
        this.expiry = expiry;
        this.cardType = cardType;
        this.cardHolderName = cardHolderName;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCardHolderName() {
        return cardHolderName;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCardNumber() {
        return cardNumber;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getCardType() {
        return cardType;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getExpiry() {
        return expiry;
    }

    /**
     * Fields are compared in constructor order, and the first mismatch returns false. Because the
     * class is final, the instanceof check also rules out subclasses, so equality stays symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Card2)) {
            return false;
        }
        Card2 other = (Card2) o;
        if (!java.util.Objects.equals(cardNumber, other.cardNumber)) {
            return false;
        }
        if (!java.util.Objects.equals(expiry, other.expiry)) {
            return false;
        }
        if (!java.util.Objects.equals(cardType, other.cardType)) {
            return false;
        }
        if (!java.util.Objects.equals(cardHolderName, other.cardHolderName)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the four string hashes with multiplier 31, and int overflow simply wraps. A null
     * field, though annotated NotNull, makes this throw NullPointerException, while equals still
     * succeeds through Objects.equals.
     */
    @Override
    public int hashCode() {
        return ((cardNumber.hashCode() * 31 + expiry.hashCode()) * 31 + cardType.hashCode()) * 31
                + cardHolderName.hashCode();
    }

    @Override
    public String toString() {
        return "Card(cardNumber=" + cardNumber + ", expiry=" + expiry + ", cardType=" + cardType
                + ", cardHolderName=" + cardHolderName + ")";
    }
}
