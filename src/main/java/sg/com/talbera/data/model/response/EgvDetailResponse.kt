/*
 * Gson model of one voucher's image, number, amount and dates, all optional; the JSON key
 * expiredDate is read into the property named expiredData.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class EgvDetailResponse(
    @SerializedName("voucherImage")
    val voucherImage: String? = null,
    @SerializedName("voucherNo")
    val voucherNo: String? = null,
    @SerializedName("amount")
    val amount: Int? = null,
    @SerializedName("expiredDate")
    val expiredData: String? = null,
    @SerializedName("issuedDate")
    val issuedDate: String? = null,
)
