package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The master data: legal texts, contact-us types, country codes, countries, nationalities,
 * the membership prices and the two banners.
 */
data class SettingsResponse(
    @SerializedName("appData") val appData: AppContentResponse?,
    @SerializedName("contactUsTypes") val contactUsTypes: List<ContactUsTypeResponse>?,
    @SerializedName("countryCodeList") val countryCodeList: List<CountryCodeResponse>,
    @SerializedName("countryList") val countryList: List<CountryResponse>,
    @SerializedName("nationalityList") val nationalityList: List<NationalityResponse>?,
    @SerializedName("membershipPrice") val membershipPrice: MembershipPriceResponse?,
    @SerializedName("ecomBanner") val ecomBanner: EcomBannerResponse?,
    @SerializedName("bannerImage") val bannerImage: String?
)
