/*
 * One login payload carries email, password, Facebook, Google and Apple tokens and device fields;
 * every field is a non-null String, so callers must pass some string even for credentials they do
 * not use.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("facebookToken") val facebookToken: String,
    @SerializedName("googleToken") val googleToken: String,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceToken") val deviceToken: String,
    @SerializedName("appleToken") val appleToken: String
)
