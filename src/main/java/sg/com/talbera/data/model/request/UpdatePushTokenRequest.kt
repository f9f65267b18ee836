package sg.com.talbera.data.model.request

import g.f.c.v.c

/**
 * type defaults to "android", so callers normally pass only deviceToken.
 */
data class UpdatePushTokenRequest(
    @c("type") val type: String = "android",
    @c("deviceToken") val deviceToken: String,
)
