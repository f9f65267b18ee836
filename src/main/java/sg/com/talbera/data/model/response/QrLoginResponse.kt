package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of authentication/qrcodeLogin: only the envelope is read.
 */
data class QrLoginResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
