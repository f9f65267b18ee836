/*
 * Gson request body sending a device token; type defaults to "android".
 */
package sg.com.talbera.data.model.request

import com.google.gson.annotations.SerializedName as c

data class UpdatePushTokenRequest(
    @c("type") val type: String = "android",
    @c("deviceToken") val deviceToken: String,
)
