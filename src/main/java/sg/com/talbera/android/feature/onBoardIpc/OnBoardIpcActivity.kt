/*
 * Collects an IPC value during social-login onboarding and turns each submission into an event for
 * the presenter side. onCreate fills ipc and loginProvider from the launch extras, and onStart
 * wires the header, field and submit listeners. Submit or the keyboard's Done action emits the
 * field text on ipcRequests. VerifyState values passed to render either show loading, open
 * OnBoardIpcVerifyActivity, or report an error. When that next screen returns RESULT_OK, this one
 * returns RESULT_OK and closes.
 */
package sg.com.talbera.android.feature.onBoardIpc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.domain.error.MessageException
import app.forms.SocialLoginForm
import app.state.VerifyState
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.activity_on_board_ipc.*
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.feature.onBoardIpcVerify.OnBoardIpcVerifyActivity
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import timber.log.Timber

class OnBoardIpcActivity : BaseActivity<VerifyState, OnBoardIpcView, OnBoardIpcPresenter>(), OnBoardIpcView {

    private val presenter: OnBoardIpcPresenter by inject()

    /**
     * Holds the "token" extra, not text the user typed; navigateToVerify sends it back out as the
     * token of a SocialLoginForm.
     */
    private var ipc: String = ""
    /**
     * Provider name from the launch extras, forwarded unchanged to the verify screen.
     */
    private var loginProvider: String = ""

    // RxJava S
    private val ipcRequests: PublishSubject<String> = PublishSubject.create()
    // RxJava E

    // Override
    override fun getPrimaryKey(): String {
        return ""
    }

    override fun getSecondaryKey(): String {
        return OnBoardIpcActivity::class.java.simpleName
    }

    /**
     * Hands the Koin-injected presenter to the base class instead of building a new one, so both
     * use the same lazily resolved instance.
     */
    override fun createPresenter(): OnBoardIpcPresenter = presenter

    override fun onConnected() {
    }
    // Override

    // Override Activities
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board_ipc)

        // Each key is read in its own try, so a failure on one still lets the other load; a
        // missing key yields the empty default, and with no extras at all both fields stay empty.
        intent.extras?.let {
            try {
                ipc = it.getString("token", "")
            } catch (ex: Exception) {
                Timber.e(ex)
            }

            try {
                loginProvider = it.getString("loginProvider", "")
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }

        // Runs after setContentView in onCreate, so the view lookups find this layout's widgets.
        setupListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A later onboarding step finished successfully, so this screen closes too
        if (requestCode == 13 && resultCode == Activity.RESULT_OK) {
            // 13 is the code OnBoardIpcVerifyActivity.start launches with, so RESULT_OK from the
            // verify screen lands here and is passed on to whoever started this screen under code
            // 12.
            setResult(Activity.RESULT_OK)
            finish()
        }
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    // Override State Pattern
    override fun render(viewState: VerifyState) {
        // Idle shows the spinner; Pending and Failure hide it before navigating or reporting.
        when (viewState) {
            is VerifyState.Idle -> {
                showLoading()
            }
            is VerifyState.Pending -> {
                navigateToVerify(viewState)
            }
            is VerifyState.Failure -> {
                showError(viewState)
            }
        }
    }

    private fun navigateToVerify(viewState: VerifyState.Pending) {
        hideLoading()

        // viewState.ipc becomes the verify screen's ipc extra, while the launch token and provider
        // are rebuilt into a SocialLoginForm so they follow the user to the next step.
        OnBoardIpcVerifyActivity.start(this, viewState.ipc, SocialLoginForm(ipc, loginProvider))
    }

    private fun showError(viewState: VerifyState.Failure) {
        hideLoading()

        // Only a MessageException reaches the user, as a snackbar of its errorMessage; any other
        // throwable is only printed, leaving the spinner hidden and the form as it was.
        if (viewState.throwable is MessageException) {
            Timber.d(viewState.throwable)
            showErrorSnackbar((viewState.throwable as MessageException).errorMessage)
        } else {
            viewState.throwable.printStackTrace()
        }
    }

    // Presenter
    override fun ipcRequests(): Observable<String> = ipcRequests

    // EventHandlers
    private fun setupListeners() {
        // Header Items
        findViewById<ImageView>(R.id.btnHeaderLeft).setOnClickListener {
            onBackClick(it)
        }

        findViewById<TextView>(R.id.btnHeaderRight).setOnClickListener {
            onCloseClick(it)
        }

        // Edit Box Specific Items
        findViewById<EditText>(R.id.etIpc).onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            onFocusChanged(v, hasFocus)
        }

        findViewById<EditText>(R.id.etIpc).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit clears error styling, and Submit stays enabled only while the field
                // holds at least one character, e.g. deleting the last character disables it.
                FormHelper.setFieldValid(this@OnBoardIpcActivity, inputLayoutIpc, etIpc)
                btnSubmit.isEnabled = (s?.length ?: 0) != 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        findViewById<EditText>(R.id.etIpc).setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            onEditorAction(v, actionId)
        }

        // Footer Items
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Gaining focus marks the field valid and losing it marks it inactive; the when covers both
     * Boolean values, so it is exhaustive as an expression.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean): Unit = when (hasFocus) {
        true -> FormHelper.setFieldValid(this, inputLayoutIpc, etIpc)
        false -> FormHelper.setFieldInactive(this, inputLayoutIpc, etIpc)
    }

    private fun onEditorAction(view: TextView, actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done sends the current text just as Submit does; a PublishSubject passes it only to
            // observers already subscribed, so an emission with none attached is dropped.
            ipcRequests.onNext(etIpc.text.toString())
        }
        // Returning false leaves the action unconsumed, so the system's default handling for it
        // still runs.
        return false
    }

    private fun onSubmitClick(view: View) {
        ipcRequests.onNext(etIpc.text.toString())
    }

    private fun showLoading() {
        // The Lottie animation starts with the bar; hideLoading only changes the bar's visibility.
        loadingBar.visibility = View.VISIBLE
        (imgLoading as LottieAnimationView).playAnimation()
    }

    private fun hideLoading() {
        loadingBar.visibility = View.GONE
    }

    companion object Launcher {
        /**
         * The form's token and provider go in under the keys onCreate reads, and the result comes
         * back to the caller's onActivityResult under request code 12.
         */
        fun start(context: Activity, sso: SocialLoginForm) {
            val intent = Intent(context, OnBoardIpcActivity::class.java)
            intent.putExtra("token", sso.token)
            intent.putExtra("loginProvider", sso.provider)
            context.startActivityForResult(intent, 12)
        }
    }
}
