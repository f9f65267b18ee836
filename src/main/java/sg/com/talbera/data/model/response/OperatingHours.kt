package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One line of opening hours: a day name and its period.
 */
data class OperatingHours(
    @SerializedName("name") val name: String,
    @SerializedName("period") val period: String
)
