package sg.com.talbera.data.model.request

import g.f.c.v.c

/**
 * Both fields are non-null with no defaults, so callers must always supply email and ipc.
 */
data class UpdateIpcEmailRequest(
    @c("email") val email: String,
    @c("ipc") val ipc: String,
)
