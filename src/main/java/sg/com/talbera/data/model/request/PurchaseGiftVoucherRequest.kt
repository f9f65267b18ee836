/*
 * Purchase body pairing a card with PurchaseGiftVoucher items, a generated ID, signature and
 * request time; the card key is lowercase cardid, unlike cardID in ConvertErRequest.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class PurchaseGiftVoucherRequest(
    @SerializedName("cardid") val cardId: String,
    @SerializedName("purchaseGift") val list: List<PurchaseGiftVoucher>,
    @SerializedName("GenerateID") val generateId: String,
    @SerializedName("Signature") val signature: String,
    @SerializedName("RequestTime") val requestTime: String
)
