/*
 * Turns wallet and voucher replies into the app's models, replacing absent texts with "" and
 * absent numbers with 0. mapWallet builds one Wallet2 list for each balance type, tagged with the
 * TYPE_ constants, plus the gift voucher detail list and the total. A null source list gives an
 * empty list, while a null data argument is not guarded.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import app.model.EgvDetail;
import app.model.MyVoucherDetail;
import app.model.Wallet;
import app.model.Wallet2;

import sg.com.talbera.data.model.response.EgvBalanceResponse;
import sg.com.talbera.data.model.response.EgvDetailResponse;
import sg.com.talbera.data.model.response.EpcBalanceResponse;
import sg.com.talbera.data.model.response.ErBalanceResponse;
import sg.com.talbera.data.model.response.MyVoucherDataResponse;
import sg.com.talbera.data.model.response.MyVoucherResponse;
import sg.com.talbera.data.model.response.MyWalletDataResponse;

public final class WalletMapper {
    /** The wallet's balance types, as MyWalletAdapter tells them apart (type 2 has a quantity). */
    public static final int TYPE_ER = 0;
    public static final int TYPE_EPC = 1;
    public static final int TYPE_EGV = 2;

    /**
     * A voucher's detail; absent texts become "" and an absent status -1.
     */
    public final MyVoucherDetail mapMyVoucher(MyVoucherResponse response) {
        // A null data is replaced by an empty response, so every field below takes its default: ""
        // for texts, -1 for status and false for expired.
        MyVoucherDataResponse data = response.getData() == null ? new MyVoucherDataResponse() : response.getData();
        // Boolean.TRUE.equals maps both false and null to false; a null status gives -1.
        return new MyVoucherDetail(text(data.getName()), data.getStatus() == null ? -1 : data.getStatus(), text(data.getAmount()),
                text(data.getIssuedDate()), text(data.getExpiredDate()), text(data.getRedeemedDate()),
                Boolean.TRUE.equals(data.isExpired()), text(data.getSerialNumber()), text(data.getBarcode()),
                text(data.getImage()), text(data.getShareImage()));
    }

    /**
     * The eRebate, e-points and gift voucher balances and the gift voucher details; absent lists
     * are empty and absent amounts 0.
     */
    public final Wallet mapWallet(MyWalletDataResponse data) {
        // The data argument must not be null; only its lists are null-checked.
        ArrayList<Wallet2> erBalances = new ArrayList<>();
        if (data.getErBalanceList() != null) {
            for (ErBalanceResponse balance : data.getErBalanceList()) {
                // eRebate entries get an empty first field, quantity 0 and a null total; only the
                // amount and expiry come from the reply, and a null amount becomes 0.
                erBalances.add(new Wallet2("", text(balance.getExpiredDate()), number(balance.getAmount()), TYPE_ER, 0, null));
            }
        }
        ArrayList<Wallet2> epcBalances = new ArrayList<>();
        if (data.getEpcBalanceList() != null) {
            for (EpcBalanceResponse balance : data.getEpcBalanceList()) {
                epcBalances.add(new Wallet2("", text(balance.getExpiredDate()), number(balance.getAmount()), TYPE_EPC, 0, null));
            }
        }
        ArrayList<Wallet2> egvBalances = new ArrayList<>();
        if (data.getEgvBalanceList() != null) {
            for (EgvBalanceResponse balance : data.getEgvBalanceList()) {
                // For gift vouchers the denomination fills the amount, and qty and totalAmount
                // fill the last two slots: denomination 50 and qty 3 give Wallet2("", expiry, 50,
                // TYPE_EGV, 3, totalAmount), with totalAmount passed on unchanged, even when null.
                egvBalances.add(new Wallet2("", text(balance.getExpiredDate()), number(balance.getDenomination()), TYPE_EGV,
                        number(balance.getQty()), balance.getTotalAmount()));
            }
        }
        List<EgvDetail> egvDetails = new ArrayList<>();
        if (data.getEgvDetailList() != null) {
            for (EgvDetailResponse detail : data.getEgvDetailList()) {
                // getExpiredData supplies the expiry text, which is placed before the issued date.
                egvDetails.add(new EgvDetail(text(detail.getVoucherImage()), text(detail.getVoucherNo()), number(detail.getAmount()),
                        text(detail.getExpiredData()), text(detail.getIssuedDate())));
            }
        }
        // The wallet total is the reply's own totalAmount, not a sum of the lists; a null total
        // gives 0.
        return new Wallet(erBalances, epcBalances, egvBalances, egvDetails, number(data.getTotalAmount()));
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static int number(Integer value) {
        // Unboxing only after the null check avoids a NullPointerException on an absent Integer.
        return value == null ? 0 : value;
    }
}
