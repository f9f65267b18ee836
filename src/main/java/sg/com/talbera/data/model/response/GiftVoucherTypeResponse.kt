package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of GiftVoucher: the gift voucher types on sale in data.
 */
data class GiftVoucherTypeResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<GiftVoucherDataResponse>?
)
