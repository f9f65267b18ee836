package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One voucher type in a card's summary (CardInfoData.voucherSummaryByTypes).
 */
data class VoucherSummaryData(

    @SerializedName("type")
    val type: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("quantity")
    val quantity: Int,

    @SerializedName("remainingAmount")
    val remainingAmount: Float
)
