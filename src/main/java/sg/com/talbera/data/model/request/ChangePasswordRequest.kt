/*
 * Password-change request body; the password property is serialized under the key oldPassword.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
        @SerializedName("oldPassword") val password: String,
        @SerializedName("newPassword") val newPassword: String,
)
