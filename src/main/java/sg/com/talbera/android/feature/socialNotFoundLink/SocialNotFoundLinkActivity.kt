/*
 * Screen shown after a social sign-in finds no linked account. onCreate reads the social token and
 * login provider from the start intent; the member then types an email, and a submit tap sends it
 * to the presenter through emailInput. The presenter answers through showEmailCheckResult, which
 * either returns the email, token and provider to the caller, opens sign-up, or opens the
 * migrate-user screen. Listeners are wired in onStart, after onCreate has set the layout and read
 * the extras, and every navigation path shares token and loginProvider.
 */
package sg.com.talbera.android.feature.socialNotFoundLink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.domain.error.MessageException
import app.forms.SocialLoginForm
import app.state.ActionState
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.subjects.PublishSubject as b
import org.koin.core.instance.InstanceRequest as d
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.feature.onBoardIpc.OnBoardIpcActivity
import sg.com.talbera.android.feature.onBoardMigrateUser.OnBoardMigrateUserActivity
import sg.com.talbera.android.feature.signUp.SignUpActivity
import sg.com.talbera.android.base.BaseActivity
import io.reactivex.Observable
import timber.log.Timber
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.emptyParameterDefinition

class SocialNotFoundLinkActivity :
    BaseActivity<ActionState, SocialNotFoundView, SocialNotFoundPresenter>(),
    SocialNotFoundView {
    /**
     * Each submit tap emits the current email text here, and emailInput hands this same object to
     * the presenter.
     */
    private val emailSubject = b.create<String>()
    /**
     * Kept because setupListeners runs on every onStart: the old watcher is removed before a new
     * one is added, so returning to the screen does not stack watchers on the email field.
     */
    private var emailWatcher: TextWatcher? = null

    // Looked up from the dependency container on first use
    private val viewModel: SocialNotFoundPresenter by lazy {
        // Resolved with an empty qualifier and no parameters; createPresenter returns this lazy
        // instance, so every call gets the same presenter.
        getKoin().instanceRegistry.resolve<SocialNotFoundPresenter>(
            d("", SocialNotFoundPresenter::class, null, emptyParameterDefinition())
        )
    }
    /**
     * Stays empty until onCreate copies the token extra; the link and sign-up buttons refuse to go
     * on while it is empty.
     */
    var token: String = ""
    private var loginProvider: String = ""

    override fun emailInput(): Observable<String> = emailSubject

    override fun showEmailCheckResult(viewState: ActionState) {
        // Start opens sign-up with the typed email, Cancelled opens migrate-user, and Success
        // returns the data to the caller. Each of these first hides the spinner that Idle shows.
        when (viewState) {
            is ActionState.Idle -> showLoading()
            is ActionState.Message -> showMessage(viewState)
            is ActionState.Error -> handleError(viewState)
            is ActionState.Success -> finishWithResult()
            is ActionState.Start -> navigateToSignUp()
            is ActionState.Cancelled -> navigateToMigrateUser()
        }
    }

    override fun getSecondaryKey(): String
        = SocialNotFoundLinkActivity::class.java.simpleName

    override fun createPresenter(): SocialNotFoundPresenter
        = viewModel


    private fun showLoading() {
        findViewById<View>(ViewIds.loadingView).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(ViewIds.loadingAnimation).run {
            playAnimation()
        }
    }

    private fun hideLoading() {
        findViewById<View>(ViewIds.loadingView).visibility = View.GONE
    }

    private fun finishWithResult() {
        hideLoading()
        // The result uses the same keys as the start intent. Email is the edited field text, not
        // the email this screen was started with.
        val resultIntent = Intent().apply {
            putExtra("email", findViewById<EditText>(ViewIds.etEmail).text.toString())
            putExtra("token", token)
            putExtra("loginProvider", loginProvider)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun navigateToMigrateUser() {
        hideLoading()
        // This screen does not finish here, so it stays behind the migrate-user screen.
        OnBoardMigrateUserActivity.start(
            this,
            findViewById<EditText>(ViewIds.etEmail).text.toString(),
            SocialLoginForm(token, loginProvider)
        )

    }

    private fun navigateToSignUp() {
        hideLoading()
        SignUpActivity.startWithSso(
            this,
            findViewById<EditText>(ViewIds.etEmail).text.toString(),
            SocialLoginForm(token, loginProvider)
        )
    }

    private fun setupListeners() {
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener {
            setResult(RESULT_CANCELED, Intent())
            finish()
        }

        val emailLayout = findViewById<TextInputLayout>(ViewIds.inputLayoutEmail)
        val emailEditText = findViewById<EditText>(ViewIds.etEmail)

        // Gaining focus marks the field valid and losing focus marks it inactive.
        emailEditText.setOnFocusChangeListener { _, isFocused ->
            if (isFocused) {
                FormHelper.setFieldValid(this@SocialNotFoundLinkActivity, emailLayout, emailEditText)
            } else {
                FormHelper.setFieldInactive(this@SocialNotFoundLinkActivity, emailLayout, emailEditText)
            }
        }

        emailWatcher?.let { emailEditText.removeTextChangedListener(it) }
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@SocialNotFoundLinkActivity, emailLayout, emailEditText)
                // Submit is enabled only while the field has text. A null Editable leaves the
                // button unchanged. Typing also sets the valid style again after an error.
                s?.let { findViewById<Button>(ViewIds.btnSubmit).isEnabled = it.isNotEmpty() }

            }
        }.also { emailWatcher = it })

        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            // The email is sent as typed, with no trimming. The presenter replies through
            // showEmailCheckResult.
            emailSubject.onNext(findViewById<EditText>(ViewIds.etEmail).text.toString())
        }

        findViewById<TextView>(ViewIds.tvLinkIpc).setOnClickListener {
            // Both buttons below need the social token. It is empty when the start intent lacked
            // it or onCreate could not read it.
            if (token.isEmpty()) {
                showErrorSnackbar("FRONTEND: No token found!")
            } else {
                OnBoardIpcActivity.start(this, SocialLoginForm(token, loginProvider))
            }
        }

        findViewById<Button>(ViewIds.btnSignUp).setOnClickListener {
            if (token.isEmpty()) {
                showErrorSnackbar("FRONTEND: No token found!")
            } else {
                // Name and email come from this screen's start intent, not from the edited field.
                // start puts no name extra, so name is null unless another caller adds one.
                val name = intent.extras?.getString("name")
                val email = intent.extras?.getString("email")
                SignUpActivity.startWithSsoName(this, SocialLoginForm(token, loginProvider), name, email)
            }
        }
    }

    private fun handleError(state: ActionState.Error) {
        hideLoading()
        // Only a MessageException puts text in front of the member. Any other error goes only to
        // the stack trace, though the spinner is still hidden.
        if (state.throwable is MessageException) {
            Timber.w(state.throwable)
            showErrorSnackbar((state.throwable as MessageException).errorMessage)
        } else {
            state.throwable.printStackTrace()
        }
    }

    private fun showMessage(state: ActionState.Message) {
        hideLoading()
        val emailLayout = findViewById<TextInputLayout>(ViewIds.inputLayoutEmail)
        val emailEditText = findViewById<EditText>(ViewIds.etEmail)

        // The message is shown two ways: error styling on the email field and a snackbar.
        FormHelper.setFieldError(this@SocialNotFoundLinkActivity, emailLayout, emailEditText)
        showErrorSnackbar(state.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_not_found_link)

        intent.extras?.let {
            try {
                // When a key is missing, the default leaves the field empty. A failed read is only
                // logged, and the field keeps its initial empty value.
                token = it.getString("token", "")
            } catch (e: Exception) {
                Timber.d(e)
            }
            try {
                loginProvider = it.getString("loginProvider", "")
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A RESULT_OK from request code 10, 11 or 12 closes this screen with result code 100
            // for its own caller. Other request codes and non-OK results are ignored.
            10, 11, 12 -> {
                if (resultCode == RESULT_OK) {
                    setResult(100)
                    finish()
                }
            }
            else -> {
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }
        // Runs after onCreate has filled token and loginProvider, which the click handlers read
        // when tapped.
        setupListeners()
    }

    /**
     * Reconnection starts nothing here; the screen acts only on taps.
     */
    override fun onConnected() = Unit

    override fun getPrimaryKey(): String
        = ""

    companion object {
        /**
         * Started for a result with request code 2, the one LoginActivity reads: RESULT_OK with the
         * email, token and provider, or 100 once a later step has signed the member in.
         */
        fun start(context: Activity, email: String, sso: SocialLoginForm) {
            val intent = Intent(context, SocialNotFoundLinkActivity::class.java)
            intent.putExtra("email", email)
            intent.putExtra("token", sso.token)
            intent.putExtra("loginProvider", sso.provider)
            context.startActivityForResult(intent, 2)
        }
    }
}
