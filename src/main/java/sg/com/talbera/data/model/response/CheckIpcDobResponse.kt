/*
 * Wraps a check reply with errorCode, status and message, where data nests a
 * CheckIpcDobDataResponse and may be null.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class CheckIpcDobResponse(
    @field:c("errorCode")
    val errorCode: Int,
    @field:c("status")
    val status: String,
    @field:c("message")
    val message: String,
    @field:c("data")
    val data: CheckIpcDobDataResponse?
)
