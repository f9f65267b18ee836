/*
 * Describes one promotion decoded by Gson; tag and description are nullable and default to empty
 * only when built in Kotlin.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class PromotionDataResponse(
    @c("id") val id: String,
    @c("title") val title: String,
    @c("date") val date: String,
    @c("image") val image: String,
    @c("tag") val tag: String? = "",
    @c("description") val description: String? = ""
)
