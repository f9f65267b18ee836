/*
 * Holds two membership prices parsed from JSON, each defaulting to zero when its key is absent.
 */
package sg.com.talbera.data.model.response

import com.google.gson.annotations.SerializedName as c

data class MembershipPriceResponse(
    @c("ipc")
    val ipc: Int? = 0,
    @c("platinum")
    val platinum: Int? = 0
)
