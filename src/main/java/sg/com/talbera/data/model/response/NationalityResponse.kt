/*
 * Represents one nationality with an optional code, defaulting id to -1 and name to an empty
 * string.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class NationalityResponse (
    @c("id") val id: Int = -1,
    @c("name") val name: String = "",
    @c("nationalityCode") val nationalityCode: String?
)
