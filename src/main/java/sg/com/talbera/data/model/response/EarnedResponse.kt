/*
 * Gson model of a response envelope with an error code, status, message and a nullable list of
 * earned entries.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class EarnedResponse(
    @SerializedName("errorCode")
    val errorCode: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: List<EarnedDataResponse>?,
)
