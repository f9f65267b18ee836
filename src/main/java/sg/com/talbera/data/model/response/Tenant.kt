package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One tenant of a store.
 */
data class Tenant(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("unitNo") val unitNo: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("categoryName") val categoryName: String
)
