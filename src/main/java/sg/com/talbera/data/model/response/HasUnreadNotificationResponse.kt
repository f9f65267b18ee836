package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of Notification/checkUnreadNoti: the unread flag in data.
 */
data class HasUnreadNotificationResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: HasUnreadNotificationDataResponse?
)
