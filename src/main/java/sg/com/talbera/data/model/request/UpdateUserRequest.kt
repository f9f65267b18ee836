/*
 * Gson request body carrying personal details, an address and four contact-preference flags, each
 * written under its SerializedName key.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName as c

/**
 * Only nationality and nationalityCode are nullable with null defaults, so callers may leave them
 * out; every other field is required. The Kotlin property sendSms is written under the key
 * "sendSMS".
 */
data class UpdateUserRequest(
    @c("email") val email: String,
    @c("firstName") val firstName: String,
    @c("lastName") val lastName: String,
    @c("mobileCode") val mobileCode: String,
    @c("mobile") val mobile: String,
    @c("dateOfBirth") val dateOfBirth: String,
    @c("gender") val gender: String,
    @c("nationality") val nationality: String? = null,
    @c("nationalityCode") val nationalityCode: String? = null,
    @c("city") val city: String,
    @c("country") val country: String,
    @c("address") val address: String,
    @c("unitNo") val unitNo: String,
    @c("buildingName") val buildingName: String,
    @c("postalCode") val postalCode: String,
    @c("phoneCall") val phoneCall: Boolean,
    @c("sendSMS") val sendSms: Boolean,
    @c("sendEmail") val sendEmail: Boolean,
    @c("sendMail") val sendMail: Boolean,
)
