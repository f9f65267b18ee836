package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of login, register, social-login, setPassword and biometricLogin: the session in data.
 */
data class LoginResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: LoginDataResponse?
)
