package sg.com.talbera.data.model.response

import g.f.c.v.c

/**
 * data is nullable, so check it before reading number, expiry or type.
 */
data class CreditCardResponse(
    @field:c("errorCode")
    val errorCode: Int,
    @field:c("status")
    val status: String,
    @field:c("message")
    val message: String,
    @field:c("data")
    val data: CreditCardDataResponse?
)
