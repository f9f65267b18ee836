package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of member/getMemberEditProfile: the editable profile in data.
 */
data class MemberProfileResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: MemberProfileData?
)
