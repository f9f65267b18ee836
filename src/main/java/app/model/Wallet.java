package app.model;

import java.util.List;

import k.i0.d.r_2;

/**
 * Holds three balance lists, the voucher details and a total. The total is stored as given and is
 * never summed from egvDetailList here.
 */
public final class Wallet {

    private final List<Balance> erBalanceList;
    private final List<Balance> epcBalanceList;
    private final List<Balance> egvBalanceList;
    private final List<EgvDetail> egvDetailList;
    private final int totalEgvAmount;

    /**
     * The lists are stored by reference. Later changes a caller makes to them show up in this
     * wallet, including in its equals and hashCode.
     */
    public Wallet(List<Balance> erBalanceList, List<Balance> epcBalanceList, List<Balance> egvBalanceList, List<EgvDetail> egvDetailList, int totalEgvAmount) {
        r_2.e(erBalanceList, "erBalanceList");
        r_2.e(epcBalanceList, "epcBalanceList");
        r_2.e(egvBalanceList, "egvBalanceList");
        r_2.e(egvDetailList, "egvDetailList");
        this.erBalanceList = erBalanceList;
        this.epcBalanceList = epcBalanceList;
        this.egvBalanceList = egvBalanceList;
        this.egvDetailList = egvDetailList;
        this.totalEgvAmount = totalEgvAmount;
    }

    public final List<Balance> getEgvBalanceList() {
        return egvBalanceList;
    }

    public final List<EgvDetail> getEgvDetailList() {
        return egvDetailList;
    }

    public final List<Balance> getEpcBalanceList() {
        return epcBalanceList;
    }

    public final List<Balance> getErBalanceList() {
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
        if (!r_2.a(erBalanceList, wallet.erBalanceList))
            return false;
        if (!r_2.a(epcBalanceList, wallet.epcBalanceList))
            return false;
        if (!r_2.a(egvBalanceList, wallet.egvBalanceList))
            return false;
        if (!r_2.a(egvDetailList, wallet.egvDetailList))
            return false;
        return (totalEgvAmount == wallet.totalEgvAmount);
    }

    @Override
    public int hashCode() {
        // List hash codes depend on element contents and order. The same balances in a different
        // order therefore give a different hash.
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
