/*
 * Pairs a security token with a QR key, serialized by Gson as a JSON body.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class QrLoginRequest(
    @SerializedName("securityToken") val securityToken: String,
    @SerializedName("qrKey") val qrKey: String
)
