/*
 * Request body sending a device type and a device token under camelCase keys.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class BiometricLoginRequest(
        @SerializedName("deviceType") val deviceType: String,
        @SerializedName("deviceToken") val deviceToken: String
)
