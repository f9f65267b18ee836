package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One picture of a promotion.
 */
data class PromotionImage(
    @SerializedName("image") val image: String?
)
