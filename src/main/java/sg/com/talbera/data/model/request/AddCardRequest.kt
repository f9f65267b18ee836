/*
 * Card request body; Gson writes expiryDate under the key "expire" and brand under "cardType".
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName

data class AddCardRequest(
        @SerializedName("stripeToken") val stripeToken: String,
        @SerializedName("cardNumber") val cardNumber: String,
        @SerializedName("expire") val expiryDate: String,
        @SerializedName("cardType") val brand: String
)
