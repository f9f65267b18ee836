package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The plain reply envelope: an error code (0 is success), a status and the server's message.
 */
data class GenericResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String
)
