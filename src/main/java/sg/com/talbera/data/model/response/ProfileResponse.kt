/*
 * Wraps a profile reply: error code, status, message and the nullable profile payload.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class ProfileResponse(
    @c("errorCode") val errorCode: Int,
    @c("status") val status: String,
    @c("message") val message: String,
    @c("data") val data: ProfileDataResponse? = ProfileDataResponse()
)
