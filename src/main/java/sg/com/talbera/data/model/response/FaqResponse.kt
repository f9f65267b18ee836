package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of Faq: the questions and answers in data.
 */
data class FaqResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<FaqDataResponse>?
)
