package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

/**
 * One newsletter and the link that opens it.
 */
data class NewsletterDataResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("date") val date: String,
    @SerializedName("link") val link: String
)
