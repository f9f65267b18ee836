/*
 * Gson model of balance figures with an expiry date, total, denomination and quantity; each is
 * optional and stays null when its key is missing from the JSON.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class EgvBalanceResponse(

    @SerializedName("expiredDate")
    val expiredDate: String? = null,
    @SerializedName("totalAmount")
    val totalAmount: Int? = null,
    @SerializedName("denomination")
    val denomination: Int? = null,
    @SerializedName("qty")
    val qty: Int? = null,
)
