/*
 * Wraps wallet data in the same error code, status and message envelope as the voucher response.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class MyWalletResponse(
    @c("errorCode")
    val errorCode: Int,
    @c("status")
    val status: String,
    @c("message")
    val message: String,
    @c("data")
    val data: MyWalletDataResponse = MyWalletDataResponse()
)
