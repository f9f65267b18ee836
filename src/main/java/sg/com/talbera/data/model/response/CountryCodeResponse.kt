package sg.com.talbera.data.model.response

import g.f.c.v.c

/**
 * id is an Int here, unlike the String id in CountryResponse.
 */
data class CountryCodeResponse(
    @field:c("id")
    val id: Int,
    @field:c("code")
    val code: String
)
