/*
 * Immutable wallet snapshot made of three lists of Wallet2 balances, a list of EgvDetail vouchers
 * and an int total. The lists are kept as the references passed in, so changes later made through
 * the caller's lists also appear here; equality and hashing follow the List contract.
 */
package app.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Wallet {

    private final List<Wallet2> erBalanceList;
    private final List<Wallet2> epcBalanceList;
    private final List<Wallet2> egvBalanceList;
    private final List<EgvDetail> egvDetailList;
    /**
     * The total is stored as given; nothing here derives it from egvDetailList, so the two can
     * disagree.
     */
    private final int totalEgvAmount;

    public Wallet(List<Wallet2> erBalanceList, List<Wallet2> epcBalanceList, List<Wallet2> egvBalanceList, List<EgvDetail> egvDetailList, int totalEgvAmount) {
        // Only the four lists are checked, since the int total cannot be null.
        Intrinsics.checkNotNullParameter(erBalanceList, "erBalanceList");
        Intrinsics.checkNotNullParameter(epcBalanceList, "epcBalanceList");
        Intrinsics.checkNotNullParameter(egvBalanceList, "egvBalanceList");
        Intrinsics.checkNotNullParameter(egvDetailList, "egvDetailList");
        this.erBalanceList = erBalanceList;
        this.epcBalanceList = epcBalanceList;
        this.egvBalanceList = egvBalanceList;
        this.egvDetailList = egvDetailList;
        this.totalEgvAmount = totalEgvAmount;
    }

    public final List<Wallet2> getEgvBalanceList() {
        return egvBalanceList;
    }

    public final List<EgvDetail> getEgvDetailList() {
        return egvDetailList;
    }

    public final List<Wallet2> getEpcBalanceList() {
        return epcBalanceList;
    }

    public final List<Wallet2> getErBalanceList() {
        return erBalanceList;
    }

    public final int getTotalEgvAmount() {
        return totalEgvAmount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Wallet))
            return false;
        Wallet wallet = (Wallet) o;
        // List.equals compares size and elements in order, so the same balances in a different
        // order make two wallets unequal.
        if (!Intrinsics.areEqual(erBalanceList, wallet.erBalanceList))
            return false;
        if (!Intrinsics.areEqual(epcBalanceList, wallet.epcBalanceList))
            return false;
        if (!Intrinsics.areEqual(egvBalanceList, wallet.egvBalanceList))
            return false;
        if (!Intrinsics.areEqual(egvDetailList, wallet.egvDetailList))
            return false;
        return (totalEgvAmount == wallet.totalEgvAmount);
    }

    @Override
    public int hashCode() {
        // List.hashCode depends on element order and on each element's hashCode, so the Wallet2
        // and EgvDetail hashes feed this value.
        int result = erBalanceList.hashCode();
        result = result * 31 + epcBalanceList.hashCode();
        result = result * 31 + egvBalanceList.hashCode();
        result = result * 31 + egvDetailList.hashCode();
        return result * 31 + totalEgvAmount;
    }

    @Override
    public String toString() {
        return "Wallet(erBalanceList=" + erBalanceList + ", epcBalanceList=" + epcBalanceList + ", egvBalanceList=" + egvBalanceList + ", egvDetailList=" + egvDetailList + ", totalEgvAmount=" + totalEgvAmount + ")";
    }

}
