package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * A store to filter promotions by.
 */
data class FilterStoreResponse(
    @SerializedName("id") val id: String,
    @SerializedName("storeName") val storeName: String
)
