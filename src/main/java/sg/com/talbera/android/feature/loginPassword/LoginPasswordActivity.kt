/*
 * Runs the password step of login for an email passed in through the launching intent, prefilling
 * it into the email field. The view side exposes two RxJava PublishSubjects as observables, and
 * the presenter injected through Koin and returned from createPresenter reads them. Clicking login
 * pushes a LoginForm onto loginRequests. The presenter answers through render with a ToggleState,
 * which shows the loading overlay, shows an error, or leaves for fingerprint setup or the main
 * screen. Listeners are attached in onStart, after onCreate has set the layout that every
 * findViewById lookup depends on.
 */
package sg.com.talbera.android.feature.loginPassword

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.fingerprintSetup.FingerprintSetupActivity
import sg.com.talbera.android.feature.forgotPassword.ForgotPasswordActivity
import sg.com.talbera.android.feature.main.MainActivity
import sg.com.talbera.android.feature.signUp.SignUpActivity
import app.domain.error.MessageException
import app.forms.LoginForm
import app.state.ToggleState
import com.github.ajalt.reprint.core.Reprint
import timber.log.Timber

class LoginPasswordActivity : BaseActivity<ToggleState, LoginPasswordView, LoginPasswordPresenter>(),
    LoginPasswordView {

    /**
     * Holds the intent extra, or null when it is absent; the sign-up and forgot-password links use
     * it with an empty-string fallback.
     */
    private var email: String? = null
    private val presenter: LoginPasswordPresenter by inject()
    /**
     * As PublishSubjects, these emit only to current subscribers, so anything pushed before the
     * presenter subscribes is not replayed.
     */
    private val emailSubject: b<String> = b.create()
    private val loginRequests: b<LoginForm> = b.create()

    override fun getPrimaryKey(): String = "login-screen"

    override fun getSecondaryKey(): String = LoginPasswordActivity::class.java.simpleName

    override fun onUsernameChanged(): e_2<String> = emailSubject

    override fun onLoginClicked(): e_2<LoginForm> = loginRequests

    override fun createPresenter(): LoginPasswordPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_password)
        // getStringExtra returns null when the extra is missing, and setText(null) then leaves the
        // email field empty.
        email = intent.getStringExtra(EXTRA_EMAIL)

        // Set the email to show in the username field
        findViewById<TextInputEditText>(ViewIds.etEmail).setText(email)
    }

    override fun onStart() {
        super.onStart()
        setupListeners()
    }

    override fun onConnected() {
    }

    override fun render(viewState: ToggleState) {
        when {
            // An Idle state shows the loading overlay, so progress stays visible until a Failure
            // or Toggles state hides it.
            viewState is ToggleState.Idle -> showLoading()

            viewState is ToggleState.Failure -> handleErrorState(viewState)

            viewState is ToggleState.Toggles -> handleLoginResult(viewState.active, viewState.enabled)
        }
    }

    private fun showLoading() {
        findViewById<View>(ViewIds.layoutLoading).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(ViewIds.lottieLoading).playAnimation()
    }

    private fun handleLoginResult(active: Boolean, enabled: Boolean) {
        when {
            // Only active true with enabled false goes to the fingerprint check; every other pair,
            // for example active true with enabled true, goes straight to the main screen.
            active && !enabled -> navigateAfterLogin()
            else -> navigateToMain()
        }
    }

    private fun navigateAfterLogin() {
        // Offer fingerprint setup only where the device supports fingerprint authentication
        val shouldShowFingerprintSetup = if (Build.VERSION.SDK_INT >= 28) {
            packageManager.hasSystemFeature("android.hardware.fingerprint") && Reprint.hasFingerprintRegistered()
        } else {
            Reprint.isHardwarePresent() && Reprint.hasFingerprintRegistered()
        }

        if (shouldShowFingerprintSetup) {
            navigateToFingerprintSetup()
        } else {
            navigateToMain()
        }
    }

    private fun handleErrorState(state: ToggleState.Failure) {
        // The overlay is hidden first, so the failure never leaves the spinner covering the
        // screen.
        hideProgress()
        when (state.error) {
            is MessageException -> {
                Timber.w(state.error)
                // Only a MessageException produces a user-visible snackbar; any other error is
                // only printed to the stack trace.
                showErrorSnackbar((state.error as MessageException).errorMessage)
            }
            else -> state.error.printStackTrace()
        }
    }

    private fun hideProgress() {
        findViewById<View>(ViewIds.layoutLoading).visibility = View.GONE
    }

    private fun navigateToFingerprintSetup() {
        hideProgress()
        FingerprintSetupActivity.launcher.start(this)
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return to the password form.
        finish()
    }

    private fun navigateToMain() {
        hideProgress()
        MainActivity.launcher.launch(this)
        finish()
    }

    private fun setupListeners() {
        // Toggle password visibility
        findViewById<TextView>(ViewIds.tvShowPassword).setOnClickListener {
            FormHelper.togglePasswordVisibility(
                findViewById(ViewIds.tvShowPassword),
                findViewById<TextInputEditText>(ViewIds.etPassword))
        }

        // Login button
        findViewById<Button>(ViewIds.btnLogin).setOnClickListener {
            // The form is built from the fields' current text, so an email the user edited is sent
            // rather than the original extra.
            loginRequests.onNext(LoginForm(
                findViewById<TextInputEditText>(ViewIds.etEmail).text.toString(),
                findViewById<TextInputEditText>(ViewIds.etPassword).text.toString(),
                true,
                "",
                ""
            ))
        }

        // Password field change listener
        findViewById<TextInputEditText>(ViewIds.etPassword).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // This runs after every change to the password, re-validating the field and
            // recomputing the button state.
            override fun afterTextChanged(editable: Editable?) {
                // Validate field
                FormHelper.setFieldValid(
                    this@LoginPasswordActivity,
                    findViewById(ViewIds.inputLayoutPassword),
                    findViewById<TextInputEditText>(ViewIds.etPassword)
                )

                // Update show password icon visibility
                if (editable != null) {
                    // The show-password toggle is hidden whenever the password is empty.
                    findViewById<TextView>(ViewIds.tvShowPassword).visibility =
                        if (editable.length == 0) View.GONE else View.VISIBLE
                }

                // Update login button state
                updateLoginButtonState()
            }
        })

        // Sign up link
        findViewById<LinearLayout>(ViewIds.layoutSignUp).setOnClickListener {
            // This passes the email from the intent, not the current field text.
            SignUpActivity.startWithCredentials(
                context = this,
                email = email ?: "",
                token = "",
                provider = ""
            )
        }

        // Forgot password link
        findViewById<TextView>(ViewIds.tvForgotPassword).setOnClickListener {
            ForgotPasswordActivity.launch(this, email ?: "")
        }
    }

    private fun updateLoginButtonState() {
        val button = findViewById<Button>(ViewIds.btnLogin)
        // The button is enabled only while the password is non-empty. It is recomputed only from
        // the password watcher, so email edits do not affect it.
        button.isEnabled = !findViewById<TextInputEditText>(ViewIds.etPassword).text.isNullOrEmpty()
    }

    companion object {
        private const val EXTRA_EMAIL = "email"

        /**
         * Callers must use this to launch the screen, because onCreate expects the email under
         * EXTRA_EMAIL.
         */
        fun start(context: Context, email: String) {
            val intent = Intent(context, LoginPasswordActivity::class.java)
            intent.putExtra(EXTRA_EMAIL, email)
            context.startActivity(intent)
        }
    }
}
