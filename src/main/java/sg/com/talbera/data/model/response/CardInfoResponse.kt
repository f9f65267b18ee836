/*
 * Wraps a card info reply: an error code, a status text, a message, and the CardInfoData payload
 * under the key data.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class CardInfoResponse(
    @SerializedName("errorCode")
    val errorCode: Int,

    @SerializedName("status")
    val status: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("data")
    val data: CardInfoData
)
