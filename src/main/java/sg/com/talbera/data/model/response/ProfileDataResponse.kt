/*
 * Holds one member's profile decoded from JSON, each property bound to its key by Gson's
 * SerializedName, imported as c; some names differ from their keys, such as handphone to mobile,
 * dateOfBirth to dob and ipcExpiryDate to membershipExpiryDate.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor; keys missing from the JSON
 * keep their defaults, but an explicit JSON null still gives null.
 */
data class ProfileDataResponse(
    @c("ipc") val ipc: String? = "",
    @c("memberTier") val tier: Int? = 1,
    @c("name") val name: String? = "",
    @c("gender") val gender: String? = "",
    @c("dateOfBirth") val dob: String? = "",
    @c("telephone") val telephone: String? = "",
    @c("handphone") val mobile: String? = "",
    @c("email") val email: String? = "",
    @c("address") val address: String? = "",
    @c("buildingName") val buildingName: String? = "",
    @c("unitNo") val unitNo: String? = "",
    @c("postalCode") val postalCode: String? = "",
    @c("phoneCall") val phoneCall: Boolean? = false,
    @c("sendSMS") val sendSms: Boolean? = false,
    @c("sendEmail") val sendEmail: Boolean? = false,
    @c("sendMail") val sendMail: Boolean? = false,
    @c("registerDate") val registerDate: String? = "",
    @c("ipcExpiryDate") val membershipExpiryDate: String? = "",
    @c("nationality") val nationality: Int? = 0,
    @c("facebookID") val facebookId: String? = "",
    @c("googleID") val googleId: String? = "",
    @c("appleID") val appleId: String? = "",
    @c("ipc_status") val ipcStatus: String? = "",
    @c("lastToken") val lastToken: String? = "",
)
