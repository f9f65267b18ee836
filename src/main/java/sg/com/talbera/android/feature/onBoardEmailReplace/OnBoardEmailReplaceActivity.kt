/*
 * Asks for a different email when the one on file is already in use, sends it with the ipc value
 * to a view model, and moves on to password setup once that succeeds. The launcher adds the
 * current email to the same extras used by the not-found flow, and onCreate copies them into
 * fields. onStart shows the in-use email and wires the field, the send button and the keyboard
 * Done action, which all feed one events stream. render maps each PayState to loading, navigation
 * or an error. A RESULT_OK on request code 16 is passed up to the caller and closes the screen.
 */
package sg.com.talbera.android.feature.onBoardEmailReplace

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.Observable as e
import io.reactivex.subjects.PublishSubject as b
import app.domain.error.MessageException
import app.domain.error.TokenExpiredException
import app.forms.SocialLoginForm
import app.forms.UpdateIpcEmailForm
import app.state.PayState

import kotlinx.android.synthetic.main.activity_on_board_email_replace.*

import org.koin.android.ext.android.inject

import sg.com.talbera.android.R
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.setPassword.SetPasswordActivity
import timber.log.Timber

class OnBoardEmailReplaceActivity : BaseActivity<PayState, EmailReplaceView, EmailReplaceViewModel>(),
    EmailReplaceView {

    companion object Launcher {
        /**
         * Starts this screen for a result under request code 14. The email passed here is the one
         * displayed as already used, not the one that will be submitted.
         */
        fun start(context: Activity, email: String, ipc: String, dob: String, sso: SocialLoginForm) {
            val intent = Intent(context, OnBoardEmailReplaceActivity::class.java)
            intent.apply {
                putExtra("email", email)
                putExtra("ipc", ipc)
                putExtra("dob", dob)

                putExtra("token", sso.token)
                putExtra("loginProvider", sso.provider)
            }
            context.startActivityForResult(intent, 14)
        }
    }

    private val emailReplaceViewModel: EmailReplaceViewModel by inject()

    override fun getPrimaryKey(): String
        = ""
    override fun getSecondaryKey(): String
        {
            return OnBoardEmailReplaceActivity::class.java.simpleName
        }

    override fun createPresenter(): EmailReplaceViewModel = emailReplaceViewModel

    /**
     * The send button and the Done action both emit here. Subscribers of updateEmailIntent see
     * only forms emitted after they subscribe.
     */
    private val events = b.create<UpdateIpcEmailForm>()
    override fun updateEmailIntent(): e<UpdateIpcEmailForm> = events

    override fun onConnected() {

    }

    /**
     * These fields are filled from extras in onCreate, and an empty string stays when an extra is
     * missing. email is used only for the on-screen message, ipc goes out with every form, and
     * token and loginProvider go to password setup.
     */
    private var email = ""
    private var ipc = ""
    private var token = ""
    private var loginProvider = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A RESULT_OK on request code 16 is forwarded to this screen's caller before finishing, so
        // the whole onboarding stack closes together. Any other result leaves the user here.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board_email_replace)

        // region Pass data from previous activity
        intent.extras?.let {
            try {
                ipc = it.getString("ipc", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                it.getString("dob", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                email = it.getString("email", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                token = it.getString("token", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                loginProvider = it.getString("loginProvider", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // endregion
    }

    override fun onStart() {
        super.onStart()

        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }

        setupListeners()
    }

    private fun setupListeners() {
        // The current email is formatted into the string resource and the result is parsed as
        // HTML. On API 24 (N) and above the overload with flags is used, because the one-argument
        // fromHtml is deprecated there.
        val value = String.format(getString(R.string.on_board_email_used), email)
        tvEmail.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(value)
            }

        btnClose.setOnClickListener {
            finish()
        }

        etEmail.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                FormHelper.setFieldValid(this, inputLayoutEmail, etEmail)
            } else {
                FormHelper.setFieldInactive(this, inputLayoutEmail, etEmail)
            }
            // Focus changes also re-check the send button, so it matches the field's content even
            // before any text is edited.
            setSubmitEnabled()
        }

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@OnBoardEmailReplaceActivity, inputLayoutEmail, etEmail)
                // Every edit resets the field style and re-applies the single enable rule in
                // setSubmitEnabled.
                setSubmitEnabled()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        btnSend.setOnClickListener {
            events.onNext(UpdateIpcEmailForm(etEmail.text.toString(), ipc))
        }

        // The Done key submits the same form as the button, but only when the field has text, the
        // same rule as the button. Returning false leaves the action unconsumed, so the system's
        // default handling still runs.
        etEmail.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && etEmail.text.isNotEmpty()) {
                events.onNext(UpdateIpcEmailForm(etEmail.text.toString(), ipc))
            }
            false
        }
    }

    /**
     * The send button is enabled only when the field holds at least one character. Both the focus
     * listener and the text listener use this rule.
     */
    private fun setSubmitEnabled() {
        btnSend.isEnabled = etEmail.text.isNotEmpty()
    }

    /**
     * Idle shows the loading overlay, and Done opens password setup. Failure and Message lead to
     * error handling, and any other state is ignored.
     */
    override fun render(viewState: PayState) {
        if (viewState is PayState.Idle) {
            showLoading()
        } else if (viewState is PayState.Done) {
            navigateToSetPassword()
        } else if (viewState is PayState.Failure) {
            showError(viewState)
        } else if (viewState is PayState.Message) {
            showErrorSnackbar(viewState.message)
        }
    }

    private fun showLoading() {
        llLoading.visibility = View.VISIBLE
        (animLoading as LottieAnimationView).playAnimation()
    }

    private fun hideLoading() {
        llLoading.visibility = View.GONE
    }

    private fun navigateToSetPassword() {
        hideLoading()
        // The email is read from the field when navigation happens. If the text changes between
        // sending and the Done state, the new text is what gets passed on.
        SetPasswordActivity.launch(this, etEmail.text.toString(), ipc, SocialLoginForm(token, loginProvider))
    }

    private fun showError(failure: PayState.Failure) {
        hideLoading()

        // A MessageException shows its message in a snackbar. A TokenExpiredException only hides
        // the loading overlay, with nothing shown. Any other throwable is printed.
        when (val error = failure.throwable) {
            is MessageException -> {
                Timber.w(error)
                showErrorSnackbar(error.errorMessage)
            }
            is TokenExpiredException -> {

            }
            else -> {
                error.printStackTrace()
            }
        }
    }
}
