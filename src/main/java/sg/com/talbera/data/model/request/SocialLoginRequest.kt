package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of authentication/social-login: the provider's token and its name (Google, Facebook, Apple).
 */
data class SocialLoginRequest(
    @SerializedName("socialToken") val socialToken: String,
    @SerializedName("socialType") val socialType: String,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceToken") val deviceToken: String
)
