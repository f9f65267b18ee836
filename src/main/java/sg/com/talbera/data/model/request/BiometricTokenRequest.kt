/*
 * Request body holding only a device token, sent as deviceToken.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class BiometricTokenRequest(
        @SerializedName("deviceToken") val deviceToken: String
)
