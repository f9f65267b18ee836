/*
 * Describes one entry in the data list of BannersResponse; the JSON key subheader binds to
 * subtitle, and each field is nullable with an empty-string default.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class BannerDataResponse(
    @c("title") val title: String? = "",
    @c("subheader") val subtitle: String? = "",
    @c("location") val location: String? = "",
    @c("description") val description: String? = "",
    @c("image") val image: String? = "",
    @c("url") val url: String? = ""
)
