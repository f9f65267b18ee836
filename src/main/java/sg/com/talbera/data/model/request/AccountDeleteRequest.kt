/*
 * Gson request body carrying only the password, under the key "password".
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class AccountDeleteRequest(@SerializedName("password") val password: String)
