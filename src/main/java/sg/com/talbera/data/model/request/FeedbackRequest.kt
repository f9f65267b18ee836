/*
 * Feedback form payload; Gson writes each property under its annotated key, so mobile goes out as
 * contactNo and typeId as subjectID.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class FeedbackRequest(
    @SerializedName("name") val name: String,
    @SerializedName("email") val email: String,
    @SerializedName("contactNo") val mobile: String,
    @SerializedName("subjectID") val typeId: String,
    @SerializedName("feedback") val feedback: String
)
