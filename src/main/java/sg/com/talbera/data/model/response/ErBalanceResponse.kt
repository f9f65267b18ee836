/*
 * Gson model of an optional amount and its optional expiry date, both null when absent from the
 * JSON.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class ErBalanceResponse(
    @SerializedName("expiredDate")
    val expiredDate: String? = null,
    @SerializedName("amount")
    val amount: Int? = null,
)
