/*
 * Holds five token strings bound by c to snake_case JSON keys; none has a default, so every
 * constructor call must supply all of them, including expiresIn as text.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class AppleTokenResponse(

    @c("access_token")
    val accessToken: String,
    @c("expires_in")
    val expiresIn: String,
    @c("id_token")
    val idToken: String,
    @c("refresh_token")
    val refreshToken: String,
    @c("token_type")
    val tokenType: String
)
