package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of authentication/setPassword; only the chosen provider's token is filled.
 */
data class SetPasswordRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("ipc") val ipc: String,
    @SerializedName("facebookToken") val facebookToken: String,
    @SerializedName("googleToken") val googleToken: String,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceToken") val deviceToken: String,
    @SerializedName("appleToken") val appleToken: String
)
