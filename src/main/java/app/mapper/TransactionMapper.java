/*
 * Converts transaction responses into app models. mapTransactionHistory builds its two lists by
 * calling mapIssuedTransaction and mapRedeemedTransaction once per entry, so a single item and a
 * full history map the same way. The class keeps no state.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.format.DateFormatter;
import app.model.IssuedTransaction;
import app.model.PurchaseHistory;
import app.model.RedeemedTransaction;
import app.model.TransactionHistory;

import sg.com.talbera.data.model.response.IssuedTransactionResponse;
import sg.com.talbera.data.model.response.PurchaseHistoryData;
import sg.com.talbera.data.model.response.RedeemedTransactionResponse;
import sg.com.talbera.data.model.response.TransactionHistoryData;
import kotlin.collections.CollectionsKt;

public final class TransactionMapper {
    /**
     * Throws when the formatter is null. Nothing is stored from it.
     */
    public TransactionMapper(DateFormatter dateUtils) {
        Intrinsics.checkNotNullParameter(dateUtils, "dateUtils");
    }

    /**
     * Copies all seven fields directly, with no defaults, so null values pass through unchanged.
     */
    public final IssuedTransaction mapIssuedTransaction(IssuedTransactionResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new IssuedTransaction(data.getDate(),
                data.getStoreName(),
                data.getType(),
                data.getAmountEarn(),
                data.getDescription(),
                data.getExpiredDate(),
                data.getPoint());
    }

    public final PurchaseHistory mapPurchaseHistory(PurchaseHistoryData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new PurchaseHistory(response.getId(), response.getDate(), response.getAmount(), response.getDescription());
    }

    /**
     * Copies the fields directly without defaults. The argument order must match the
     * RedeemedTransaction constructor.
     */
    public final RedeemedTransaction mapRedeemedTransaction(RedeemedTransactionResponse data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new RedeemedTransaction(data.getDate(), data.getStoreName(), data.getAmount(), data.getDescription(), data.getType(), data.getVoucherAmount());
    }

    /**
     * Both source lists must be non-null, because each is iterated directly. Each output list
     * keeps its input order, and the two lists stay separate in the result.
     */
    public final TransactionHistory mapTransactionHistory(TransactionHistoryData response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<IssuedTransactionResponse> issuedTransactions = response.getIssuedTransactions();
        // The capacity is the list's size, or 10 when Kotlin's collectionSizeOrDefault is given
        // something that is not a collection.
        ArrayList<IssuedTransaction> issuedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(issuedTransactions, 10));
        for (IssuedTransactionResponse issued : issuedTransactions) {
            issuedList.add(mapIssuedTransaction(issued));
        }

        List<RedeemedTransactionResponse> redeemedTransactions = response.getRedeemedTransactions();
        ArrayList<RedeemedTransaction> redeemedList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(redeemedTransactions, 10));
        for (RedeemedTransactionResponse redeemed : redeemedTransactions) {
            redeemedList.add(mapRedeemedTransaction(redeemed));
        }
        return new TransactionHistory(issuedList, redeemedList);
    }
}
