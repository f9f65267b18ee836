/*
 * One voucher ID and quantity, serialized as an element of PurchaseGiftVoucherRequest's
 * purchaseGift list.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class PurchaseGiftVoucher(
    @SerializedName("eGiftVoucherID") val id: String,
    @SerializedName("qty") val qty: Int
)
