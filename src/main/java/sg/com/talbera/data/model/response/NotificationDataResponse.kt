package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One notification; image, detail content and web URL may be absent.
 */
data class NotificationDataResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("date") val date: String,
    @SerializedName("content") val content: String,
    @SerializedName("isRead") val isRead: Boolean,
    @SerializedName("image") val image: String?,
    @SerializedName("detailContent") val detailContent: String?,
    @SerializedName("webUrl") val webUrl: String?
)
