/*
 * Wraps a card list reply: error code, status text, message, and the CardListData payload under
 * the key data.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class CardListResponse(
    @SerializedName("errorCode")
    val errorCode: Int,

    @SerializedName("status")
    val status: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("data")
    val data: CardListData
)
