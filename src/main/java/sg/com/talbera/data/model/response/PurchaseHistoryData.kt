package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One purchase; amount and date stay raw strings.
 */
data class PurchaseHistoryData(
    @SerializedName("id") val id: String,
    @SerializedName("date") val date: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("description") val description: String
)
