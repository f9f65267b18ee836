/*
 * Payload of a card info reply: point balance, point expiry date, and voucher summaries read from
 * the key voucherSummaryByTypes.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class CardInfoData(
    @SerializedName("points")
    val points: Float,

    @SerializedName("pointExpiryDate")
    val pointExpiryDate: String,

    @SerializedName("voucherSummaryByTypes")
    val voucherSummaries: List<VoucherSummaryData>
)
