/*
 * Maps one earned entry, renaming storeName to store, amountEarn to amount and expiredDate to
 * expiryDate; the date and amount values stay plain strings.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class EarnedDataResponse(
    @field:c("date")
    val date: String,
    @field:c("storeName")
    val store: String,
    @field:c("type")
    val type: String,
    @field:c("amountEarn")
    val amount: String,
    @field:c("description")
    val description: String,
    @field:c("expiredDate")
    val expiryDate: String
)
