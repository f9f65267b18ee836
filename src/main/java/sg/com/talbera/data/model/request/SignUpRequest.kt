package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of authentication/register. Gender is "1" for male and "2" otherwise.
 */
data class SignUpRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("salutation") val salutation: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("dateOfBirth") val dateOfBirth: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("mobileNumber") val mobileNumber: String,
    @SerializedName("mobileCountryCode") val mobileCountryCode: String,
    @SerializedName("nationality") val nationality: String?,
    @SerializedName("residentialCountry") val residentialCountry: String,
    @SerializedName("postalCode") val postalCode: String,
    @SerializedName("streetName") val streetName: String,
    @SerializedName("blockNumber") val blockNumber: String,
    @SerializedName("unitNumber") val unitNumber: String,
    @SerializedName("buildingName") val buildingName: String,
    @SerializedName("city") val city: String,
    @SerializedName("addressCountry") val addressCountry: String,
    @SerializedName("emailConsent") val emailConsent: Boolean,
    @SerializedName("birthCountry") val birthCountry: String?,
    @SerializedName("phoneConsent") val phoneConsent: Boolean,
    @SerializedName("smsConsent") val smsConsent: Boolean,
    @SerializedName("postConsent") val postConsent: Boolean,
    @SerializedName("deviceType") val deviceType: String,
    @SerializedName("deviceToken") val deviceToken: String
)
