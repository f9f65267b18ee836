package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of member/getPurchaseHistory: one page of purchases in data.
 */
data class PurchaseHistoryResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<PurchaseHistoryData>
)
