package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The two filter lists: stores and promotion types.
 */
data class PromotionFilterDataResponse(
    @SerializedName("storeList") val storeList: List<FilterStoreResponse>?,
    @SerializedName("promotionTypeList") val promotionTypeList: List<FilterPromotionResponse>?
)
