/*
 * Holds the token nested in the data field of BiometricTokenResponse, which defaults to empty but
 * may be null.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class BiometricDataTokenResponse(
    @c("biometricToken") val biometricToken: String? = ""
)
