/*
 * Carries a provider token plus device type and device token; all four are non-null strings that
 * Gson sends as JSON.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class LinkSocialRequest(
    @SerializedName("token") val token: String,
    @SerializedName("provider") val provider: String,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceToken") val deviceToken: String
)
