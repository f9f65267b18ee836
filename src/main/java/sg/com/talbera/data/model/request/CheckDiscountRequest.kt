/*
 * Request body pairing a card id (key cardid) with purchase lines under purchaseGift.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class CheckDiscountRequest(
        @SerializedName("cardid") val cardId: String,
        @SerializedName("purchaseGift") val list: List<CheckDiscount>
)
