/*
 * Maps one contact-us entry, with the JSON key subject read into name.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class ContactUsTypeResponse(
    @field:c("id") val id: String,
    @field:c("subject")
    val name: String = ""
)
