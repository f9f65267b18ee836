/*
 * Carries the email and ipc values read by Gson from the data object of a check reply.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class CheckIpcDobDataResponse(
    @field:c("email")
    val email: String? = "",
    @field:c("ipc")
    val ipc: String? = ""
)
