/*
 * Asks for a date of birth to pair with an IPC value from the previous onboarding screen, then
 * routes the user to the matching email step. onCreate reads ipc, token and loginProvider from the
 * launch extras, and onStart wires the listeners once. Submit or the Done key emits a
 * CheckIpcDobForm on submitRequests. ResetState values given to render either open one of the
 * email activities or show an error, and each email activity gets the token and provider as a
 * SocialLoginForm. RESULT_OK from a later step under request code 14 closes this screen with
 * RESULT_OK too.
 */
package sg.com.talbera.android.feature.onBoardIpcVerify

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.domain.error.MessageException
import app.forms.CheckIpcDobForm
import app.forms.SocialLoginForm
import app.state.ResetState
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_on_board_verify_ipc.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.feature.onBoardEmailFound.OnBoardEmailFoundActivity
import sg.com.talbera.android.feature.onBoardEmailNotFound.OnBoardEmailNotFoundActivity
import sg.com.talbera.android.feature.onBoardEmailReplace.OnBoardEmailReplaceActivity
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import timber.log.Timber

class OnBoardIpcVerifyActivity : BaseActivity<ResetState, OnBoardIpcVerifyView, OnBoardIpcVerifyPresenter>(), OnBoardIpcVerifyView {

    /**
     * Set from the "ipc" extra and put into every submitted form; the email screens take ipc from
     * the state instead.
     */
    private var ipc: String = ""
    /**
     * token and loginProvider play no part in the check itself; they are only rebuilt into a
     * SocialLoginForm on each navigation.
     */
    private var token: String = ""
    private var loginProvider: String = ""
    /**
     * Stays true for this instance's lifetime; a recreated activity starts at false and wires its
     * new views again.
     */
    private var listenersSet = false

    /**
     * The PublishSubject delivers only forms submitted after a subscriber attaches.
     */
    private val submitRequests = PublishSubject.create<CheckIpcDobForm>()
    /**
     * Resolved lazily by Koin on first access, which createPresenter triggers.
     */
    private val presenter: OnBoardIpcVerifyPresenter by inject()

    // Override
    override fun getPrimaryKey(): String {
        return ""
    }

    override fun getSecondaryKey(): String {
        return OnBoardIpcVerifyActivity::class.java.simpleName
    }

    override fun createPresenter(): OnBoardIpcVerifyPresenter = presenter

    override fun onConnected() {
    }
    // Override

    // Override Activities
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board_verify_ipc)

        // Each key has its own try, so one failure does not skip the rest; missing keys keep the
        // empty default.
        intent.extras?.let {
            try {
                ipc = it.getString("ipc", "")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                token = it.getString("token", "")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {
                loginProvider = it.getString("loginProvider", "")
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }

        setupListeners()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A later onboarding step finished successfully, so this screen closes too
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            // This screen was itself started under 13, so the RESULT_OK set here reaches
            // OnBoardIpcActivity, which then closes too, unwinding the chain back to the screen
            // started under 12.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Override State Pattern
    override fun render(viewState: ResetState) {
        // Idle shows the spinner; every other state hides it first, then navigates or reports.
        when (viewState) {
            is ResetState.Idle -> {
                showLoading()
            }
            is ResetState.Details -> {
                showFound(viewState)
            }
            is ResetState.Submitted -> {
                showReplace(viewState)
            }
            is ResetState.IpcDob -> {
                showNotFound(viewState)
            }
            is ResetState.Failure -> {
                showError(viewState)
            }
            is ResetState.Message -> {
                showFieldError(viewState)
            }
        }
    }

    private fun showFound(viewState: ResetState.Details) {
        hideLoading()

        // The email decides the screen: any non-empty value opens EmailFound with that email, and
        // an empty one opens EmailNotFound, which takes only ipc, dob and the form.
        if (viewState.email.isNotEmpty()) {
            OnBoardEmailFoundActivity.start(this, viewState.email, viewState.ipc, viewState.dob, SocialLoginForm(token, loginProvider))
        } else {
            OnBoardEmailNotFoundActivity.start(this, viewState.ipc, viewState.dob, SocialLoginForm(token, loginProvider))
        }
    }

    private fun showReplace(viewState: ResetState.Submitted) {
        hideLoading()
        // Same split as showFound, but a non-empty email opens the replace screen instead.
        if (viewState.email.isNotEmpty()) {
            OnBoardEmailReplaceActivity.start(this, viewState.email, viewState.ipc, viewState.dob, SocialLoginForm(token, loginProvider))
        } else {
            OnBoardEmailNotFoundActivity.start(this, viewState.ipc, viewState.dob, SocialLoginForm(token, loginProvider))
        }
    }

    private fun showNotFound(viewState: ResetState.IpcDob) {
        hideLoading()

        // This state leads to the not-found screen whatever values it carries.
        OnBoardEmailNotFoundActivity.start(this, viewState.ipc, viewState.dob, SocialLoginForm(token, loginProvider))
    }

    private fun showError(viewState: ResetState.Failure) {
        hideLoading()

        // As on the IPC screen, only MessageException text is shown; other throwables are only
        // printed.
        if (viewState.throwable is MessageException) {
            Timber.d(viewState.throwable)
            showErrorSnackbar((viewState.throwable as MessageException).errorMessage)
        } else {
            viewState.throwable.printStackTrace()
        }
    }

    private fun showFieldError(viewState: ResetState.Message) {
        hideLoading()

        showErrorSnackbar(viewState.message)
        // The message always shows; the dob field is also marked as an error when type equals
        // "dob" in any letter case, e.g. "DOB" matches, while any other type leaves the field
        // styling alone.
        if (viewState.type.equals("dob", ignoreCase = true)) {
            FormHelper.setFieldError(this, inputLayoutDob, etDob)
        }
    }

    // Presenter
    override fun dobSubmissions(): Observable<CheckIpcDobForm> = submitRequests

    // EventHandlers
    private fun setupListeners() {
        // onStart runs again when the screen comes back; the watchers (the date mask among them)
        // are added once.
        if (listenersSet) return
        listenersSet = true
        findViewById<ImageView>(R.id.btnHeaderLeft).setOnClickListener {
            onBackClick(it)
        }

        findViewById<EditText>(R.id.etDob).onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            onFocusChanged(v, hasFocus)
        }

        // The date mask is added before the validity watcher, so it is called first on each
        // change; both stay attached for the life of the view.
        findViewById<EditText>(R.id.etDob).addTextChangedListener(FormHelper.createDateMask(this, inputLayoutDob, etDob))

        findViewById<EditText>(R.id.etDob).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@OnBoardIpcVerifyActivity, inputLayoutDob, etDob)
                // Submit is enabled only while the field has text; clearing it to zero characters
                // disables the button.
                btnSubmit.isEnabled = (s?.length ?: 0) != 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            onSubmitClick(it)
        }

        findViewById<EditText>(R.id.etDob).setOnEditorActionListener { v: TextView, actionId, _ ->
            onEditorAction(v, actionId)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Focus gained marks the date field valid and focus lost marks it inactive, covering both
     * Boolean values.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean): Unit = when (hasFocus) {
        true -> FormHelper.setFieldValid(this, inputLayoutDob, etDob)
        false -> FormHelper.setFieldInactive(this, inputLayoutDob, etDob)
    }

    private fun onSubmitClick(view: View) {
        // Carries the ipc from the extras and the field text as it stands after the mask's edits;
        // the presenter side receives it through dobSubmissions().
        submitRequests.onNext(CheckIpcDobForm("", ipc, findViewById<EditText>(R.id.etDob).text.toString()))
    }

    private fun onEditorAction(view: TextView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The Done key builds the same form as Submit, so both paths give the presenter
            // identical input.
            submitRequests.onNext(CheckIpcDobForm("", ipc, findViewById<EditText>(R.id.etDob).text.toString()))
        }
        // false leaves the Done action unconsumed, so the default handling still runs.
        return false
    }

    private fun showLoading() {
        // The bar and the Lottie animation start together; hideLoading only sets visibility.
        loadingBar.visibility = View.VISIBLE
        (imgLoading as LottieAnimationView).playAnimation()
    }

    private fun hideLoading() {
        loadingBar.visibility = View.GONE
    }

    companion object Launcher {
        /**
         * Request code 13 is the one OnBoardIpcActivity.onActivityResult checks, which links this
         * screen's RESULT_OK to the previous screen closing.
         */
        fun start(context: Activity, ipc: String, sso: SocialLoginForm) {
            val intent = Intent(context, OnBoardIpcVerifyActivity::class.java)
            intent.putExtra("ipc", ipc)
            intent.putExtra("token", sso.token)
            intent.putExtra("loginProvider", sso.provider)
            context.startActivityForResult(intent, 13)
        }
    }
}
