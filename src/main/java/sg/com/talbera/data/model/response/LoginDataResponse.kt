/*
 * Carries a login reply: token strings and their expiration value, nested HomeDataResponse and
 * ProfileDataResponse objects, and an email. Gson reads each one from its @SerializedName key, and
 * every field has a default.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class LoginDataResponse(

    @SerializedName("token")
    val token: String? = "",

    @SerializedName("refreshToken")
    val refreshToken: String? = "",

    @SerializedName("securityToken")
    val securityToken: String? = "",

    @SerializedName("expiration")
    val tokenExpiry: String? = "",

    @SerializedName("homeData")
    val home: HomeDataResponse? = HomeDataResponse(),

    @SerializedName("memberInfo")
    val user: ProfileDataResponse? = ProfileDataResponse(),

    @SerializedName("email")
    val email: String? = null
)
