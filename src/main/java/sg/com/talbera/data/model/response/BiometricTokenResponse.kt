/*
 * Wraps an error code, status and message around a BiometricDataTokenResponse; unlike
 * BannersResponse, its data field is declared non-null.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class BiometricTokenResponse(
    @c("errorCode") val errorCode: Int,
    @c("status") val status: String,
    @c("message") val message: String,
    @c("data") val data: BiometricDataTokenResponse,
)
