package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of member/getTransHistory: a card's issued and redeemed transactions in data.
 */
data class TransactionHistoryResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: TransactionHistoryData
)
