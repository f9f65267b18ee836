/*
 * Wraps a discount check reply: error code, status text, message, and an optional payload under
 * data that stays null when absent.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName

data class CheckDiscountResponse(
    @SerializedName("errorCode")
    val errorCode: Int,

    @SerializedName("status")
    val status: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("data")
    val data: CheckDiscountDataResponse? = null
)
