package app.forms

/**
 * The change-password screen's three fields. Kotlin, as the screen builds it with named arguments;
 * the current password is the old one.
 */
data class ChangePasswordForm(
    val oldPassword: String,
    val newPassword: String,
    val confirmPassword: String
) {
    val currentPassword: String
        get() = oldPassword
}
