package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One gift voucher type; price stays a raw string.
 */
data class GiftVoucherDataResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("expiryDuration") val expiryDuration: String?,
    @SerializedName("expiryDate") val expiryDate: String?,
    @SerializedName("price") val price: String,
    @SerializedName("image") val image: String
)
