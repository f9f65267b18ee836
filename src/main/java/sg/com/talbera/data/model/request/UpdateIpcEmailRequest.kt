/*
 * Gson request body carrying an email and an ipc string.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName as c

data class UpdateIpcEmailRequest(
    @c("email") val email: String,
    @c("ipc") val ipc: String,
)
