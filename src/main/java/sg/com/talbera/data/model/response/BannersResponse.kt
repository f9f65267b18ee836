/*
 * Wraps an error code, status and message around an optional list of BannerDataResponse entries
 * held in data.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class BannersResponse(
    @c("errorCode") val errorCode: Int,
    @c("status") val status: String,
    @c("message") val message: String,
    @c("data") val data: List<BannerDataResponse>?
)
