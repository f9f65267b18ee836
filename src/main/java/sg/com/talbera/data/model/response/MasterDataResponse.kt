package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of appSetting/getMasterData: the app's settings and lists in data.
 */
data class MasterDataResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: SettingsResponse?
)
