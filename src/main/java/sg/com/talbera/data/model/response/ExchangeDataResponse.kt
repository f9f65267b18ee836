/*
 * Gson model of one dated exchange row; the JSON key ipoints fills points, and every value is kept
 * as a string.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class ExchangeDataResponse(
    @SerializedName("date")
    val date: String,
    @SerializedName("ipoints")
    val points: String,
    @SerializedName("rebates")
    val rebates: String
)
