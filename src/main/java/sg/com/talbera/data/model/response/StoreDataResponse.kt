package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One store. Both operating-hours lists are always sent, empty when there are none.
 */
data class StoreDataResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("address") val address: String,
    @SerializedName("storeOperatingHours") val storeOperatingHours: List<OperatingHours>,
    @SerializedName("titleOfOthersOperatingHours") val titleOfOthersOperatingHours: String,
    @SerializedName("otherOperatingHours") val otherOperatingHours: List<OperatingHours>,
    @SerializedName("phone") val phone: String,
    @SerializedName("latitude") val latitude: String,
    @SerializedName("longitude") val longitude: String,
    @SerializedName("type") val type: String,
    @SerializedName("notes") val notes: String?,
    @SerializedName("otherNotes") val otherNotes: String?
)
