package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * A promotion in full; every field may be absent.
 */
data class PromotionDetailDataResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("images") val images: List<PromotionImage>?,
    @SerializedName("time") val time: String?,
    @SerializedName("venue") val venue: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("eNewsletter") val eNewsletter: String?
)
