/*
 * One discount check result; the JSON key eGiftVoucherID fills id and discountAmount fills
 * discountedRate, while discountPercent is null when the reply leaves it out.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class CheckDiscountDataResponse(
    @SerializedName("eGiftVoucherID")
    val id: String? = "",

    @SerializedName("qty")
    val qty: Int,

    @SerializedName("discountAmount")
    val discountedRate : Int,

    @SerializedName("discountPercent")
    val discountPercent: Int? = null,

    @SerializedName("originalPrice")
    val originalPrice: Int,
)
