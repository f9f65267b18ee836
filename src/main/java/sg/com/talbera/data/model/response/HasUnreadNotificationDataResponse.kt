package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Whether the member has unread notifications.
 */
data class HasUnreadNotificationDataResponse(
    @SerializedName("hasUnread") val hasUnread: Boolean?
)
