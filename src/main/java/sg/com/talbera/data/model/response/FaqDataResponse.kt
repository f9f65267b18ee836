/*
 * Gson model of one FAQ entry: a question and its answer text.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class FaqDataResponse(
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
)
