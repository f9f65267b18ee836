/*
 * Runs a set-password screen whose caller supplies an email, ipc, token and login provider through
 * launch(), which onCreate copies into fields. onStart wires the two password fields, their show
 * toggles and the submit button. A submit click pushes a SetPasswordForm into viewEvents, which
 * the presenter reads through passwordInput(). The presenter answers through
 * showSetPasswordResult, which shows loading, shows errors or moves on to the next screen. The
 * calling activity gets RESULT_OK only after a successful login, and RESULT_CANCELED on back
 * press.
 */
package sg.com.talbera.android.feature.setPassword

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.android.ext.android.inject
import app.domain.error.MessageException
import app.forms.SetPasswordForm
import app.forms.SocialLoginForm
import app.state.LoginState2
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.fingerprintSetup.FingerprintSetupActivity
import sg.com.talbera.android.feature.main.MainActivity
import com.github.ajalt.reprint.core.Reprint
import timber.log.Timber

open class SetPasswordActivity : BaseActivity<LoginState2, SetPasswordView,
        SetPasswordPresenter>(),
        SetPasswordView {
    override fun getSecondaryKey() = SetPasswordActivity::class.java.simpleName
    override fun getPrimaryKey() = ""

    /**
     * Emits only when submit is clicked; the presenter receives these events through
     * passwordInput(), which exposes the subject as a plain Observable.
     */
    private val viewEvents = b.create<SetPasswordForm>()
    /**
     * Resolved lazily by Koin using the given qualifier name; createPresenter hands this same
     * instance to the base class.
     */
    private val presenter: SetPasswordPresenter by inject("")

    /**
     * These four values come from the launch extras, stay empty when an extra is missing, and are
     * read only when submit builds the form.
     */
    var email = ""
    var ipc = ""
    var token = ""
    var loginProvider = ""

    companion object {

        /**
         * The caller gets the outcome in onActivityResult under request code 16: RESULT_OK after a
         * successful login, and RESULT_CANCELED on back press.
         */
        fun launch(context: Activity, email: String, ipc: String, sso: SocialLoginForm) {
            val intent = Intent(context, SetPasswordActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("ipc", ipc)
            intent.putExtra("token", sso.token)
            intent.putExtra("loginProvider", sso.provider)
            context.startActivityForResult(intent, 16)
        }
    }

    override fun passwordInput(): e_2<SetPasswordForm> = viewEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)

        // Extras are null when the activity is started without them, leaving every field empty.
        // Each read has its own try block, so one failing read does not skip the rest.
        val e = intent.extras
        if (e != null) {
            try {
                email = e.getString("email", "")
            } catch (ex: Exception) {
                Timber.d(ex)
            }
            try {
                ipc = e.getString("ipc", "")
            } catch (ex: Exception) {
                Timber.d(ex)
            }
            try {
                token = e.getString("token", "")
            } catch (ex: Exception) {
                Timber.d(ex)
            }
            try {
                loginProvider = e.getString("loginProvider", "")
            } catch (ex: Exception) {
                Timber.d(ex)
            }
        }
    }

    override fun showSetPasswordResult(viewState: LoginState2) {
        // Maps presenter states onto the screen: LoggedOut shows the loading overlay, Error and
        // Failure report a problem, and LoggedIn leaves the screen. Any other state is ignored.
        when (viewState) {
            is LoginState2.LoggedOut -> {
                showLoading()
            }
            is LoginState2.Error -> {
                showErrorSnackbar(viewState.message)
            }
            is LoginState2.Failure -> {
                handleError(viewState)
            }
            is LoginState2.LoggedIn -> {
                navigateNext()
            }
            else -> {}
        }
    }

    override fun createPresenter(): SetPasswordPresenter {
        return presenter
    }

    override fun onStart() {
        super.onStart()
        // The base class's connection bar is scheduled to hide only when SessionManager reports no
        // connection.
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }
        // Runs on every start, so the listeners are attached again whenever the activity comes
        // back to the foreground.
        setupListeners()
    }

    /**
     * Sets the result explicitly so the caller sees a cancel rather than relying on the default.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onConnected() {
    }

    /**
     * The overlay is hidden before leaving, so it is not still showing if the user returns to this
     * screen.
     */
    private fun navigateNext() {
        hideLoading()

        // Offer fingerprint setup only when the device can use it
        val hasFingerprint = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                    Reprint.hasFingerprintRegistered()
        } else {
            Reprint.isHardwarePresent() &&
                    Reprint.hasFingerprintRegistered()
        }

        if (hasFingerprint) {
            FingerprintSetupActivity.launcher.start(this)
        } else {
            MainActivity.launcher.launch(this)
        }

        // Runs after the next screen has started, so the caller receives RESULT_OK as this screen
        // closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only a MessageException carries a message for the user. Any other throwable is just printed,
     * and loading is hidden either way.
     */
    private fun handleError(failure: LoginState2.Failure) {
        hideLoading()
        val throwable = failure.throwable
        if (throwable is MessageException) {
            Timber.w(throwable)
            showErrorSnackbar(throwable.errorMessage)
        } else {
            throwable.printStackTrace()
        }
    }

    private fun showLoading() {
        findViewById<View>(ViewIds.loadingOverlay).visibility = View.VISIBLE
        // The animation is started each time the overlay appears; hideLoading only hides the
        // overlay and does not stop the animation.
        val animation = findViewById<View>(ViewIds.loadingAnimation) as LottieAnimationView
        animation.playAnimation()
    }

    private fun hideLoading() {
        findViewById<View>(ViewIds.loadingOverlay).visibility = View.GONE
    }

    private fun setupListeners() {
        // Closes the screen without calling setResult, so the caller gets the Activity default
        // result instead of the explicit cancel that back press sets.
        findViewById<ImageView>(ViewIds.ivBack).setOnClickListener {
            finish()
        }

        // Gaining focus puts the field in its valid look; losing focus puts it in its inactive
        // look.
        findViewById<EditText>(ViewIds.etPassword).setOnFocusChangeListener { view, b ->
            if (b) {
                FormHelper.setFieldValid(this,
                    findViewById<TextInputLayout>(ViewIds.inputLayoutPassword),
                    findViewById<EditText>(ViewIds.etPassword)
                )
            } else {
                FormHelper.setFieldInactive(this,
                    findViewById<TextInputLayout>(ViewIds.inputLayoutPassword),
                    findViewById<EditText>(ViewIds.etPassword)
                )
            }
        }

        findViewById<EditText>(ViewIds.etConfirmPassword).setOnFocusChangeListener { view, b ->
            if (b) {
                FormHelper.setFieldValid(this,
                    findViewById<TextInputLayout>(ViewIds.inputLayoutConfirmPassword),
                    findViewById<EditText>(ViewIds.etConfirmPassword)
                )
            } else {
                FormHelper.setFieldInactive(this,
                    findViewById<TextInputLayout>(ViewIds.inputLayoutConfirmPassword),
                    findViewById<EditText>(ViewIds.etConfirmPassword)
                )
            }
        }

        // Every edit resets the field to its valid look, shows the show-password toggle only while
        // there is text, and then re-checks whether submit may be enabled.
        findViewById<EditText>(ViewIds.etPassword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@SetPasswordActivity,
                    findViewById<TextInputLayout>(ViewIds.inputLayoutPassword),
                    findViewById<EditText>(ViewIds.etPassword)
                )

                if (s != null) {
                    if (s.length == 0) {
                        findViewById<TextView>(ViewIds.tvShowPassword).visibility = View.GONE
                    } else {
                        findViewById<TextView>(ViewIds.tvShowPassword).visibility = View.VISIBLE
                    }
                }

                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Mirrors the password watcher for the confirm field and its own show toggle.
        findViewById<EditText>(ViewIds.etConfirmPassword).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@SetPasswordActivity,
                    findViewById<TextInputLayout>(ViewIds.inputLayoutConfirmPassword),
                    findViewById<EditText>(ViewIds.etConfirmPassword)
                )

                if (s != null) {
                    if (s.length == 0) {
                        findViewById<TextView>(ViewIds.tvShowConfirmPassword).visibility = View.GONE
                    } else {
                        findViewById<TextView>(ViewIds.tvShowConfirmPassword).visibility = View.VISIBLE
                    }
                }

                updateSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Each toggle affects only its own field, so the two fields can be shown or hidden
        // independently.
        findViewById<TextView>(ViewIds.tvShowPassword).setOnClickListener {
            FormHelper.togglePasswordVisibility(
                findViewById<TextView>(ViewIds.tvShowPassword),
                findViewById<EditText>(ViewIds.etPassword)
            )
        }

        findViewById<TextView>(ViewIds.tvShowConfirmPassword).setOnClickListener {
            FormHelper.togglePasswordVisibility(
                findViewById<TextView>(ViewIds.tvShowConfirmPassword),
                findViewById<EditText>(ViewIds.etConfirmPassword)
            )
        }

        // Takes the field text at click time along with the launch values. The two passwords are
        // not compared here, so both are sent in the form for the presenter to check.
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            viewEvents.onNext(
                SetPasswordForm(
                    email,
                    findViewById<EditText>(ViewIds.etPassword).text.toString(),
                    findViewById<EditText>(ViewIds.etConfirmPassword).text.toString(),
                    ipc,
                    token,
                    loginProvider
                )
            )
        }
    }

    /**
     * Enables submit only when both fields hold at least one character. For example, "abc" with an
     * empty confirm field keeps the button disabled, while "abc" with "x" enables it.
     */
    private fun updateSubmitEnabled() {
        val btnSubmit = findViewById<Button>(ViewIds.btnSubmit)
        val isPasswordValid = findViewById<EditText>(ViewIds.etPassword).text.length > 0
        val isConfirmValid = findViewById<EditText>(ViewIds.etConfirmPassword).text.length > 0

        btnSubmit.isEnabled = isPasswordValid && isConfirmValid
    }
}
