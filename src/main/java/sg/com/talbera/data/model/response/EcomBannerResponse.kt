/*
 * Gson model holding a banner image and a web link, both nullable.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class EcomBannerResponse(
    @SerializedName("bannerImage")
    val bannerImage: String?,
    @SerializedName("webUrl")
    val webUrl: String?,
)
