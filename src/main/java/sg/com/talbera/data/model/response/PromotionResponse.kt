package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of Promotion/getPromoList and getPromoListByFilter: one page of promotions in data.
 */
data class PromotionResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<PromotionDataResponse>?
)
