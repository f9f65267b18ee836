package sg.com.talbera.android.feature.onBoardCreateNewPassword

import android.content.Context
import android.content.Intent
import sg.com.talbera.android.feature.setPassword.SetPasswordActivity

/**
 * The set-password screen for a member who asked to reset a forgotten password. Only the email
 * comes with it; there is no card number or social sign-in to pass on.
 */
class OnBoardCreateNewPasswordActivity : SetPasswordActivity() {

    override fun getSecondaryKey() = OnBoardCreateNewPasswordActivity::class.java.simpleName

    companion object {

        fun launch(context: Context, email: String) {
            val intent = Intent(context, OnBoardCreateNewPasswordActivity::class.java)
            intent.putExtra("email", email)
            context.startActivity(intent)
        }
    }
}
