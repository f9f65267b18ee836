/*
 * Wraps a list of ID strings that Gson serializes as a JSON array under idsList.
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class DeleteNotificationRequest(
    @SerializedName("idsList") val list: List<String>
)
