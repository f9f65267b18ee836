package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of Notification/getNotiList: one page of notifications in data.
 */
data class NotificationResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<NotificationDataResponse>?
)
