/*
 * Bundles a card id with two int amounts as an immutable value. Equality and hashing cover all
 * three, so two forms match only when the card and both numbers agree.
 */
package app.forms;

import kotlin.jvm.internal.Intrinsics;

public final class ConvertForm {
    private final String cardId;
    private final int ipoints;
    private final int rebatesAmount;

    public ConvertForm(String cardId, int ipoints, int rebatesAmount) {
        // Only cardId must be non-null. Nothing here checks a range for the two ints, so zero or
        // negative values are stored as given.
        Intrinsics.checkNotNullParameter(cardId, "cardId");
        this.cardId = cardId;
        this.ipoints = ipoints;
        this.rebatesAmount = rebatesAmount;
    }


    public final String getCardId() {
        return this.cardId;
    }

    public final int getIpoints() {
        return this.ipoints;
    }

    public final int getRebatesAmount() {
        return this.rebatesAmount;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConvertForm)) {
            return false;
        } else {
            ConvertForm form = (ConvertForm) other;
            if (!Intrinsics.areEqual(this.cardId, form.cardId)) {
                return false;
            } else if (this.ipoints != form.ipoints) {
                return false;
            } else {
                return this.rebatesAmount == form.rebatesAmount;
            }
        }
    }


    @Override
    public int hashCode() {
        // The ints are added raw: cardId "a", ipoints 5 and rebatesAmount 2 give (97*31+5)*31+2 =
        // 93374. Large values wrap on overflow without any error.
        return (this.cardId.hashCode() * 31 + this.ipoints) * 31 + this.rebatesAmount;
    }


    @Override
    public String toString() {
        return "ConvertForm(cardId=" + this.cardId + ", ipoints=" + this.ipoints + ", rebatesAmount=" + this.rebatesAmount + ")";
    }
}
