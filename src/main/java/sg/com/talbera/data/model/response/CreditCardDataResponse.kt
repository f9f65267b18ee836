/*
 * Holds card details from a reply, where the JSON key cardNumber fills number, expire fills expiry
 * and cardHolderName fills name.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

/**
 * The property email is filled from the stripeCustomerID key, not from an email field.
 */
data class CreditCardDataResponse(
    @field:c("stripeCustomerID")
    val email: String? = "",
    @field:c("cardNumber")
    val number: String? = "",
    @field:c("expire")
    val expiry: String? = "",
    @field:c("cardType")
    val type: String? = "",
    @field:c("cardHolderName")
    val name: String? = ""
)
