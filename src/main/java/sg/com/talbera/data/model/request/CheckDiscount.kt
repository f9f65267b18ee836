/*
 * One purchase line: a voucher id sent as eGiftVoucherID, plus its quantity.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class CheckDiscount(
        @SerializedName("eGiftVoucherID") val id: String,
        @SerializedName("qty") val qty: Int
)
