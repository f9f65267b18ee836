/*
 * Payload that holds the list of cards read from the key cardList.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class CardListData(
    @SerializedName("cardList")
    val cardList: List<CardDataResponse>
)
