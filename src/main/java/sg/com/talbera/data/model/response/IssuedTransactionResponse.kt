/*
 * Describes one transaction entry read from JSON. Every field, including date, amountEarn and
 * point, stays as raw string text, and no parsing is done here.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class IssuedTransactionResponse(
    @SerializedName("date")
    val date: String,

    @SerializedName("storeName")
    val storeName: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("amountEarn")
    val amountEarn: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("expiredDate")
    val expiredDate: String,

    @SerializedName("point")
    val point: String
)
