/*
 * Request body with an ipc and a nullable dob; Gson omits a null dob by default.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class CheckIpcDobRequest(
        @SerializedName("ipc") val ipc: String,
        @SerializedName("dob") val dob: String?,
)
