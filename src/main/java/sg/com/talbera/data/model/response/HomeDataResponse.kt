/*
 * Holds point, balance and voucher totals, expiry flags, image URLs, a font colour and an unread
 * flag, which Gson fills from the JSON keys named in each @SerializedName rather than from the
 * Kotlin property names.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has a default, so a no-argument constructor exists. Numeric
 * totals start at -1, flags at false, most strings as empty and pointsExpiryDate as null.
 */
data class HomeDataResponse(

    @SerializedName("ipcPointsBalance")
    val ipcPoints: Int? = -1,

    @SerializedName("eR_BalanceTotal")
    val erBalance: Int? = -1,

    @SerializedName("epC_BalanceTotal")
    val epcBalance: Int? = -1,

    @SerializedName("giftVoucherTotal")
    val egvValue: Int? = -1,

    @SerializedName("ipcExpired")
    val isMembershipExpired: Boolean? = false,

    @SerializedName("membershipExpiring")
    val isMembershipExpiring: Boolean? = false,

    @SerializedName("ipcPointsExpiring")
    val isPointsExpiring: Boolean? = false,

    @SerializedName("erExpiring")
    val isErExpiring: Boolean? = false,

    @SerializedName("cardFaceImageUrl")
    val cardImage: String? = "",

    @SerializedName("currentPeriodEndDate")
    val pointsExpiryDate: String? = null,

    @SerializedName("backgroundImageUrl")
    val backgroundImage: String? = "",

    @SerializedName("barcodeImageUrl")
    val barcodeImage: String? = "",

    @SerializedName("fontColor")
    val theme: String? = "",

    @SerializedName("unreadNoti")
    val unreadNotification: Boolean? = false

)
