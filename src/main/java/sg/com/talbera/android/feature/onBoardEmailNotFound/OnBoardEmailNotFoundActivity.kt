/*
 * Collects a replacement email for an onboarding flow, sends it with the ipc value to a view
 * model, and moves on to password setup when the reply arrives. The launcher packs ipc, dob and
 * the social-login token and provider into extras, and onCreate copies them into fields. onStart
 * wires the email field and the send button. Each tap pushes an UpdateIpcEmailForm onto the events
 * stream exposed by updateEmailIntent, and render reacts to the RedeemState that comes back. A
 * RESULT_OK on request code 16 is passed up to the caller and closes the screen.
 */
package sg.com.talbera.android.feature.onBoardEmailNotFound

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.Observable as e
import io.reactivex.subjects.PublishSubject as b
import app.domain.error.MessageException
import app.forms.SocialLoginForm
import app.forms.UpdateIpcEmailForm
import app.state.RedeemState

import kotlinx.android.synthetic.main.activity_on_board_email_not_found.*

import org.koin.android.ext.android.inject

import sg.com.talbera.android.R
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.onBoardEmailFound.EmailNotFoundView
import sg.com.talbera.android.feature.setPassword.SetPasswordActivity
import timber.log.Timber

class OnBoardEmailNotFoundActivity : BaseActivity<RedeemState, EmailNotFoundView, EmailNotFoundViewModel>(),
    EmailNotFoundView {

    companion object Launcher {
        /**
         * Starts this screen for a result under request code 14, so the caller receives the
         * RESULT_OK set in onActivityResult. The extra keys must match the ones read in onCreate.
         */
        fun start(context: Activity, ipc: String, dob: String, sso: SocialLoginForm) {
            val intent = Intent(context, OnBoardEmailNotFoundActivity::class.java)
            intent.apply {
                putExtra("ipc", ipc)
                putExtra("dob", dob)

                putExtra("token", sso.token)
                putExtra("loginProvider", sso.provider)
            }
            context.startActivityForResult(intent, 14)
        }
    }

    /**
     * Koin supplies this instance, and createPresenter hands it to the base class as the screen's
     * presenter.
     */
    private val emailNotFoundViewModel: EmailNotFoundViewModel by inject()

    override fun getPrimaryKey(): String
        = ""
    override fun getSecondaryKey(): String
        {
            return OnBoardEmailNotFoundActivity::class.java.simpleName
        }

    override fun createPresenter(): EmailNotFoundViewModel = emailNotFoundViewModel

    /**
     * Each send tap emits one form here. A PublishSubject delivers only to subscribers already
     * attached, so earlier emissions are not replayed to later subscribers of updateEmailIntent.
     */
    private val events = b.create<UpdateIpcEmailForm>()
    override fun updateEmailIntent(): e<UpdateIpcEmailForm> = events

    override fun onConnected() {

    }

    /**
     * These fields are filled from extras in onCreate and stay empty when an extra is missing. ipc
     * goes out with every form, while token and loginProvider are forwarded only to password
     * setup.
     */
    private var ipc = ""
    private var token = ""
    private var loginProvider = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK on request code 16 closes this screen, and it passes RESULT_OK on so
        // the chain unwinds to the activity that used code 14. Any other result keeps the user
        // here.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board_email_not_found)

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

        // This runs on every onStart, so the listeners are set again each time the screen comes
        // back to the foreground.
        setupListeners()
    }

    private fun setupListeners() {
        btnClose.setOnClickListener {
            finish()
        }

        etEmail.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                FormHelper.setFieldValid(this, inputLayoutEmail, etEmail)
            } else {
                FormHelper.setFieldInactive(this, inputLayoutEmail, etEmail)
            }
        }

        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit resets the field to the valid style, whatever style it had before.
                FormHelper.setFieldValid(this@OnBoardEmailNotFoundActivity, inputLayoutEmail, etEmail)

                // make button enabled when there is input
                btnSend.isEnabled = !s.isNullOrEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        btnSend.setOnClickListener {
            // The text is sent exactly as typed, with no trimming. The only guard is that the
            // button is enabled only for non-empty input.
            events.onNext(UpdateIpcEmailForm(etEmail.text.toString(), ipc))
        }
    }

    /**
     * Idle shows the loading overlay, and Details leads to password setup. Failure and Message end
     * in a snackbar, except for non-message failures. Any other state is ignored.
     */
    override fun render(viewState: RedeemState) {
        if (viewState is RedeemState.Idle) {
            showLoading()
        } else if (viewState is RedeemState.Details) {
            navigateToSetPassword(viewState)
        } else if (viewState is RedeemState.Failure) {
            showError(viewState)
        } else if (viewState is RedeemState.Message) {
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

    private fun navigateToSetPassword(details: RedeemState.Details) {
        hideLoading()
        // The email comes from the returned Details rather than the text field. It travels
        // together with ipc and the stored social-login token and provider.
        SetPasswordActivity.launch(this, details.email, ipc, SocialLoginForm(token, loginProvider))
    }

    private fun showError(failure: RedeemState.Failure) {
        hideLoading()

        // Only a MessageException reaches the user as a snackbar. Any other throwable is just
        // printed, after the loading overlay is hidden.
        when (val error = failure.throwable) {
            is MessageException -> {
                Timber.w(error)
                showErrorSnackbar(error.errorMessage)
            }
            else -> error.printStackTrace()
        }
    }
}
