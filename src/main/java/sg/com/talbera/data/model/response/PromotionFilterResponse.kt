package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of Promotion/getFilterStoreList: the stores and promotion types to filter by in data.
 */
data class PromotionFilterResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: PromotionFilterDataResponse?
)
