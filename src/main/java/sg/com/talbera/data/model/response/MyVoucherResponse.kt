/*
 * Wraps a single voucher in the server's envelope of error code, status text and message.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class MyVoucherResponse(
    @c("errorCode")
    val errorCode: Int,
    @c("status")
    val status: String,
    @c("message")
    val message: String,
    @c("data")
    val data: MyVoucherDataResponse? = MyVoucherDataResponse()
)
