/*
 * Wraps the errorCode, status and message of a JSON reply together with an optional data payload,
 * all read by Gson.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class HomeResponse(

    @SerializedName("errorCode")
    val errorCode: Int,

    @SerializedName("status")
    val status: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("data")
    val data: HomeData? = HomeData()
)
