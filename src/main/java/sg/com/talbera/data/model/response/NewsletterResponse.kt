package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of Promotion/getNewsLetterList: one page of newsletters in data.
 */
data class NewsletterResponse(
    @SerializedName("errorCode") val errorCode: Int,
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: List<NewsletterDataResponse>?
)
