package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * A promotion type to filter promotions by.
 */
data class FilterPromotionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("promotionTypeName") val promotionTypeName: String
)
