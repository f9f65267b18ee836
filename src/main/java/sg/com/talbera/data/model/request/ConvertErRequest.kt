/*
 * Holds a card ID, points used and rebate amount, serialized by Gson under the JSON keys shown.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class ConvertErRequest(
    @SerializedName("cardID") val cardId: String,
    @SerializedName("iPoint_Used") val iPoints: Int,
    @SerializedName("rebateAmount") val rebatesAmount: Int
)
