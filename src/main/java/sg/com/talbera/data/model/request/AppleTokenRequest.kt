/*
 * Request body whose properties Gson writes under the snake_case keys client_id, client_secret and
 * code.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class AppleTokenRequest(
        @SerializedName("client_id") val clientId: String,
        @SerializedName("client_secret") val clientSecret: String,
        @SerializedName("code") val code: String
)
