package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One redemption; amounts and dates stay raw strings.
 */
data class RedeemedTransactionResponse(
    @SerializedName("date") val date: String,
    @SerializedName("storeName") val storeName: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("description") val description: String,
    @SerializedName("type") val type: String,
    @SerializedName("voucherAmount") val voucherAmount: String
)
