/*
 * A screen where the user enters an email to reset a password. A submit click or the keyboard's
 * Done action stores the typed text in email and pushes it into emailSubject, which the presenter
 * reads through emailChanges. render maps each state to the UI: Idle shows loading, Error shows a
 * snackbar, Failure goes to handleError, and Success opens the create-password screen with the
 * stored email. The field is prefilled from the "email" extra each time bindViews runs in onStart.
 * The presenter comes lazily from Koin through ForgotPasswordViewModelLoader.
 */
package sg.com.talbera.android.feature.forgotPassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_forgot_password.*
import app.domain.error.MessageException
import app.state.CardResult as ForgotPasswordState
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.onBoardCreateNewPassword.OnBoardCreateNewPasswordActivity
import timber.log.Timber
import org.koin.core.parameter.emptyParameterDefinition

class ForgotPasswordActivity: BaseActivity<ForgotPasswordState, ForgotPasswordView, ForgotPasswordPresenter>(), ForgotPasswordView {

    /**
     * Holds the prefilled or last submitted address; navigateToCreatePassword passes it on, so it
     * must be set before a Success state arrives.
     */
    private var email: String = ""

    /**
     * The loader runs once, on first access, with an empty qualifier, a null scope argument and
     * empty parameters.
     */
    private val viewModel: ForgotPasswordPresenter by lazy(ForgotPasswordViewModelLoader(this, "", null, emptyParameterDefinition()))

    /**
     * A PublishSubject does not replay, so only subscribers present at submit time receive the
     * email.
     */
    private val emailSubject = b.create<String>()

    override fun getPrimaryKey(): String
        = "forget-password-screen"

    override fun getSecondaryKey(): String
        = ForgotPasswordActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        // A missing extra becomes an empty string, which leaves the submit button disabled after
        // prefill.
        email = intent.getStringExtra("email") ?: ""
    }

    override fun onStart() {
        super.onStart()
        if (!SessionManager.isConnected(this)) hideConnectionBarDelayed()
        // Runs on every start, so listeners are set again and the field is reset to email each
        // time.
        bindViews()
    }

    override fun createPresenter(): ForgotPasswordPresenter = resolveViewModel()

    override fun render(viewState: ForgotPasswordState) {
        when(viewState) {
            is ForgotPasswordState.Idle -> showLoading()
            is ForgotPasswordState.Error -> showErrorSnackbar(viewState.message)
            is ForgotPasswordState.Failure -> handleError(viewState)
            is ForgotPasswordState.Success -> { navigateToCreatePassword() }
        }
    }

    override fun onConnected() {}

    override fun emailChanges(): e_2<String> = emailSubject

    private fun hideLoading() {
        viewLoading.visibility = View.GONE
    }

    private fun handleError(failure: ForgotPasswordState.Failure) {
        hideLoading()
        // Only a MessageException is shown to the user; any other throwable is just printed.
        // Loading is hidden in both cases.
        when(failure.throwable) {
            is MessageException -> {
                Timber.w(failure.throwable)
                val errorMessage = (failure.throwable as MessageException).errorMessage
                showErrorSnackbar(errorMessage)
            }
            else -> failure.throwable.printStackTrace()
        }
    }

    private fun bindViews() {
        ivBack.setOnClickListener(this::onBackClicked)
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {} })
        btnSubmit.setOnClickListener(this::onSubmitClicked)
        etEmail.setOnEditorActionListener(this::onEditorAction)

        // Set after the watcher is attached, so afterTextChanged runs and the button state matches
        // the prefilled text.
        etEmail.setText(email)
    }

    private fun updateSubmitButton() {
        // Any non-empty text enables submit; the format is not checked here.
        btnSubmit.isEnabled = !etEmail.text.isNullOrEmpty()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubmitClicked(view: View) {
        email = etEmail.text.toString()
        emailSubject.onNext(etEmail.text.toString())
    }

    /**
     * Only the Done action submits. Returning false leaves the event unconsumed, so the default
     * editor handling still runs.
     */
    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when(actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                email = etEmail.text.toString()
                emailSubject.onNext(etEmail.text.toString())
            }
        }
        return false
    }

    private fun showLoading() {
        viewLoading.visibility = View.VISIBLE
        (animationViewLoading as LottieAnimationView).playAnimation()
    }

    private fun navigateToCreatePassword() {
        // The result is set before launching, so the caller that used launch gets RESULT_OK; this
        // activity is not finished here.
        setResult(Activity.RESULT_OK)
        OnBoardCreateNewPasswordActivity.launch(
            this, email
        )
    }

    private fun resolveViewModel() = viewModel

    companion object Launcher {
        fun launch(activity: Activity, email: String = "") {
            Intent(activity, ForgotPasswordActivity::class.java).let {
                it.putExtra("email", email)
                // Request code 1 is what the calling activity receives together with this screen's
                // result.
                activity.startActivityForResult(it, 1)
            }
        }
    }
}
