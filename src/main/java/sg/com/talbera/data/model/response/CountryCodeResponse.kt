/*
 * Maps an entry holding an integer id and a code string from the JSON reply.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class CountryCodeResponse(
    @field:c("id")
    val id: Int,
    @field:c("code")
    val code: String
)
