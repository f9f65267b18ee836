package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of Promotion/getPromoDetail: one promotion in full in data.
 */
data class PromotionDetailResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: PromotionDetailDataResponse?
)
