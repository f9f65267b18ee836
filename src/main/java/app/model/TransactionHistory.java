/*
 * Groups the issued and redeemed transaction lists into one immutable value compared by both
 * lists. Both lists are kept as passed, without a copy, so the caller must leave them unchanged
 * for the Immutable promise to Compose to hold.
 */
package app.model;

@androidx.compose.runtime.Immutable
public final class TransactionHistory {
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<app.model.IssuedTransaction> issuedTransactions;
    @org.jetbrains.annotations.NotNull()
    private final java.util.List<app.model.RedeemedTransaction> redeemedTransactions;

    public TransactionHistory(@org.jetbrains.annotations.NotNull()
    java.util.List<app.model.IssuedTransaction> issuedTransactions, @org.jetbrains.annotations.NotNull()
    java.util.List<app.model.RedeemedTransaction> redeemedTransactions) {
        super();
        this.issuedTransactions = issuedTransactions;
        this.redeemedTransactions = redeemedTransactions;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.model.IssuedTransaction> getIssuedTransactions() {
        return issuedTransactions;
    }

    @org.jetbrains.annotations.NotNull()
    public final java.util.List<app.model.RedeemedTransaction> getRedeemedTransactions() {
        return redeemedTransactions;
    }

    /**
     * Equality defers to List.equals on each list, which compares elements with their own equals
     * in order. Two histories holding the same entries in a different order are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TransactionHistory)) {
            return false;
        }
        TransactionHistory other = (TransactionHistory) o;
        if (!java.util.Objects.equals(issuedTransactions, other.issuedTransactions)) {
            return false;
        }
        if (!java.util.Objects.equals(redeemedTransactions, other.redeemedTransactions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: two empty lists each hash to 1, giving 1 * 31 + 1 = 32.
        return issuedTransactions.hashCode() * 31 + redeemedTransactions.hashCode();
    }

    @Override
    public String toString() {
        return "TransactionHistory(issuedTransactions=" + issuedTransactions + ", redeemedTransactions="
                + redeemedTransactions + ")";
    }
}
