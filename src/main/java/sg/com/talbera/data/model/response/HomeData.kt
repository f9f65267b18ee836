package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * The data of appSetting/GetHome (and member/updateProfile): the member's balances and profile,
 * under the same keys as LoginDataResponse.
 */
data class HomeData(

    @SerializedName("homeData")
    val home: HomeDataResponse? = HomeDataResponse(),

    @SerializedName("memberInfo")
    val user: ProfileDataResponse? = ProfileDataResponse()
)
