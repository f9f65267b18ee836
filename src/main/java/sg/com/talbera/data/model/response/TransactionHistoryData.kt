package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Both lists are always sent, empty when there is nothing.
 */
data class TransactionHistoryData(
    @SerializedName("issuedTransactions") val issuedTransactions: List<IssuedTransactionResponse>,
    @SerializedName("redeemedTransactions") val redeemedTransactions: List<RedeemedTransactionResponse>
)
