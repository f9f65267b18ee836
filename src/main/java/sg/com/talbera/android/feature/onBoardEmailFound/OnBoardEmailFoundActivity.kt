/*
 * Shows the email found for an onboarding record and lets the user continue to password setup or
 * change the email. The launcher packs ipc, dob, email and the social login token and provider
 * into extras and starts the screen for a result; onCreate copies them into fields. On each
 * onStart, if connected, a CheckIpcDobForm built from those fields is pushed through eventSubject,
 * which checkEmailIntent exposes to the presenter, and render handles the reply. A Details reply
 * overwrites email, ipc and dob and enables Submit, which opens SetPasswordActivity; a RESULT_OK
 * coming back under request code 16 is passed up to the caller and closes this screen.
 */
package sg.com.talbera.android.feature.onBoardEmailFound

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.domain.error.MessageException
import app.forms.CheckIpcDobForm
import app.forms.SocialLoginForm
import app.state.AuthState
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.core.instance.InstanceRequest as d
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.onBoardEmailChange.OnBoardEmailChangeActivity
import sg.com.talbera.android.feature.setPassword.SetPasswordActivity
import org.koin.core.parameter.ParameterList
import timber.log.Timber
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.emptyParameterDefinition

class OnBoardEmailFoundActivity : BaseActivity<AuthState, EmailFoundView, EmailFoundViewModel>(), EmailFoundView {
    private val qualifier: () -> ParameterList = emptyParameterDefinition()
    // Resolved from the dependency container on first use.
    private val viewModel: EmailFoundViewModel by lazy { getKoin().instanceRegistry.resolve(d("", EmailFoundViewModel::class, null, qualifier)) }
    /**
     * Carries the lookup request; emitRequest is the only place that pushes into it.
     */
    private val eventSubject: b<CheckIpcDobForm> = b.create()

    override fun getPrimaryKey(): String = ""

    override fun getSecondaryKey(): String = OnBoardEmailFoundActivity::class.java.simpleName

    /**
     * These five fields start empty and are filled from the launch extras in onCreate; email, ipc
     * and dob are replaced again by showEmailFound once the lookup answers.
     */
    private var ipc: String = ""
    private var email: String = ""
    private var dob: String = ""
    private var token: String = ""
    private var loginProvider: String = ""

    companion object EmailFoundLauncher {
        /**
         * Starts for a result so that onActivityResult can relay success further back; the sso
         * token and provider travel as plain string extras and are rebuilt into a SocialLoginForm
         * on submit.
         */
        fun start(context: Activity, email: String, ipc: String, dob: String, sso: SocialLoginForm) {
            val intent = Intent(context, OnBoardEmailFoundActivity::class.java)
            intent.putExtra("ipc", ipc)
            intent.putExtra("dob", dob)
            intent.putExtra("email", email)
            intent.putExtra("token", sso.token)
            intent.putExtra("loginProvider", sso.provider)
            context.startActivityForResult(intent, 14)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board_email_found)
        // Each key is read in its own try, so a failure reading one leaves the others set; missing
        // keys fall back to an empty string.
        intent.extras?.let { bundle ->
            try {
                ipc = bundle.getString("ipc", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                dob = bundle.getString("dob", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                email = bundle.getString("email", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                token = bundle.getString("token", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                loginProvider = bundle.getString("loginProvider", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The lookup is sent only when connected; offline, hideConnectionBarDelayed is called
        // instead and no CheckIpcDobForm is emitted on this start. Because this runs on every
        // onStart, returning to the screen sends the lookup again.
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        } else {
            emitRequest()
        }
        bindViews()
    }

    override fun onConnected() { }

    override fun createPresenter() = viewModel

    private fun hideLoading() { findViewById<View>(ViewIds.layoutLoading).visibility = View.GONE }

    private fun showLoading() {
        findViewById<View>(ViewIds.layoutLoading).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(ViewIds.animLoading).playAnimation()
    }

    private fun emitRequest() {
        eventSubject.onNext(CheckIpcDobForm(email, ipc, dob)) }

    private fun bindViews() {
        // A known email from the launch extras is shown read-only; with an empty email the field
        // stays editable.
        if (email.isNotEmpty()) {
            findViewById<EditText>(ViewIds.etEmail).setText(email)
            findViewById<TextInputLayout>(ViewIds.inputLayoutEmail).isHintEnabled = true
            findViewById<EditText>(ViewIds.etEmail).isEnabled = false
        }
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { finish() }
        val etEmail = findViewById<EditText>(ViewIds.etEmail)
        etEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                FormHelper.setFieldValid(this, findViewById(ViewIds.inputLayoutEmail), findViewById(ViewIds.etEmail))
            else
                FormHelper.setFieldInactive(this, findViewById(ViewIds.inputLayoutEmail), findViewById(ViewIds.etEmail))
        }
        etEmail.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && findViewById<Button>(ViewIds.btnSubmit).isEnabled) {
                findViewById<Button>(ViewIds.btnSubmit).callOnClick()
            }
            false
        }
        findViewById<Button>(ViewIds.btnChangeEmail).setOnClickListener {
            OnBoardEmailChangeActivity.launch(this, ipc)
        }
        // Passes the fields as they are at click time, which after showEmailFound are the values
        // from the lookup reply.
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            SetPasswordActivity.launch(this, email, ipc, SocialLoginForm(token, loginProvider)) }
    }

    /**
     * Idle shows the loading overlay, Details fills in the email, Pending shows its result text in
     * a snackbar, and Failure goes through showError.
     */
    override fun render(viewState: AuthState) {
        when (viewState) {
            is AuthState.Idle -> showLoading()
            is AuthState.Details -> showEmailFound(viewState)
            is AuthState.Pending -> showErrorSnackbar(viewState.result)
            is AuthState.Failure -> showError(viewState)
        }
    }

    /**
     * Overwrites the launch values with the reply; Submit is enabled only when the reply carries a
     * non-empty email, so an empty email leaves Submit unchanged.
     */
    private fun showEmailFound(details: AuthState.Details) {
        hideLoading()
        email = details.email
        ipc = details.ipc
        dob = details.dob
        if (email.isNotEmpty()) {
            findViewById<EditText>(ViewIds.etEmail).setText(email)
            findViewById<TextInputLayout>(ViewIds.inputLayoutEmail).isHintEnabled = true
            findViewById<EditText>(ViewIds.etEmail).isEnabled = false
            findViewById<Button>(ViewIds.btnSubmit).isEnabled = true
        }
    }

    override fun checkEmailIntent(): e_2<CheckIpcDobForm> = eventSubject

    /**
     * Only request code 16 with RESULT_OK is handled: it reports RESULT_OK to this activity's own
     * caller and finishes, so the success passes back one more step. Other codes and results leave
     * the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun showError(error: AuthState.Failure) {
        hideLoading()
        // A MessageException reaches the user as a snackbar. Other failures are printed and
        // show a general message.
        if (error.throwable is MessageException) {
            Timber.w(error.throwable)
            showErrorSnackbar((error.throwable as MessageException).errorMessage)
        } else {
            error.throwable.printStackTrace()
            showErrorSnackbar("Oops something went wrong, please try again later.")
        }
    }
}
