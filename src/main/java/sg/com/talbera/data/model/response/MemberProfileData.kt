package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The member's editable profile. gender is a number: 1 is male, any other value female.
 */
data class MemberProfileData(
    @SerializedName("email") val email: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("mobileCode") val mobileCode: String?,
    @SerializedName("mobile") val mobile: String?,
    @SerializedName("dateOfBirth") val dateOfBirth: String?,
    @SerializedName("gender") val gender: Int?,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("nationalityCode") val nationalityCode: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("unitNo") val unitNo: String?,
    @SerializedName("buildingName") val buildingName: String?,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("phoneCall") val phoneCall: Boolean?,
    @SerializedName("sendSms") val sendSms: Boolean?,
    @SerializedName("sendEmail") val sendEmail: Boolean?,
    @SerializedName("sendMail") val sendMail: Boolean?,
    @SerializedName("isLinkApple") val isLinkApple: Boolean?,
    @SerializedName("isLinkFacebook") val isLinkFacebook: Boolean?,
    @SerializedName("isLinkGoogle") val isLinkGoogle: Boolean?
)
