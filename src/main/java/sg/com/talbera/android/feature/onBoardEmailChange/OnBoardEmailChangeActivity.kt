/*
 * Lets the user type a replacement email for an onboarding record and submits it as an
 * UpdateIpcEmailForm. The launcher passes the ipc extra, onCreate stores it, and onStart wires the
 * views each time the activity becomes visible. Both the Submit click and the keyboard Done action
 * push a form into eventSubject, which updateEmailIntent hands to the presenter. render then maps
 * each ReportState back onto the screen, closing the activity on Opened.
 */
package sg.com.talbera.android.feature.onBoardEmailChange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import app.domain.error.MessageException
import app.forms.UpdateIpcEmailForm
import app.state.ReportState
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.core.instance.InstanceRequest as d
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import org.koin.core.parameter.ParameterList
import timber.log.Timber
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.emptyParameterDefinition

class OnBoardEmailChangeActivity : BaseActivity<ReportState, EmailChangeView, EmailChangeViewModel>(), EmailChangeView {
    /**
     * Empty parameter definition passed with the resolve request, so the view model is created
     * without extra arguments.
     */
    private val qualifier: () -> ParameterList = emptyParameterDefinition()
    // Resolved from the dependency container on first use.
    private val viewModel: EmailChangeViewModel by lazy { getKoin().instanceRegistry.resolve(d("", EmailChangeViewModel::class, null, qualifier)) }
    /**
     * Carries every submitted form; nothing is emitted until the user submits, and
     * updateEmailIntent exposes this same instance.
     */
    private val eventSubject: b<UpdateIpcEmailForm> = b.create()

    override fun getPrimaryKey(): String = ""

    override fun getSecondaryKey(): String = OnBoardEmailChangeActivity::class.java.simpleName

    /**
     * Filled from the launch extra in onCreate; stays empty if the activity was started without
     * it, and is sent unchanged with every form.
     */
    private var ipc: String = ""

    companion object ChangeEmailLauncher {
        /**
         * The extra key written here must match the one onCreate reads, or ipc stays empty on the
         * new screen.
         */
        fun launch(context: Context, ipc: String) {
            val intent = Intent(context, OnBoardEmailChangeActivity::class.java)
            intent.putExtra("ipc", ipc)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_on_board_change_email)
        // With no extras at all this block is skipped and ipc keeps its empty default; each read
        // sits in its own try so one failure does not stop the next.
        intent.extras?.let { bundle ->
            try {
                ipc = bundle.getString("ipc", "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                bundle.getString("email", "")?.let {
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When offline, hideConnectionBarDelayed is called; the views are bound whether or not the
        // device is connected.
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }
        bindViews()
    }

    override fun onConnected() { }

    override fun createPresenter() = viewModel

    /**
     * Keeps Submit disabled while the email field is empty: typing one character enables it, and
     * clearing the field disables it again. Only emptiness is checked, not the email format.
     */
    private fun updateSubmitState() {
        val submit = findViewById<Button>(ViewIds.btnSubmit)
        val etEmail = findViewById<EditText>(ViewIds.etEmail)
        submit.isEnabled = etEmail.text.isNotEmpty()
    }

    private fun hideLoading() { findViewById<View>(ViewIds.layoutLoading).visibility = View.GONE }

    private fun showLoading() {
        findViewById<View>(ViewIds.layoutLoading).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(ViewIds.animLoading).playAnimation()
    }

    /**
     * MessageException failures are logged and shown as a snackbar; any other failure only has its
     * stack trace printed, so the user sees just the loading overlay disappear.
     */
    private fun showError(error: ReportState.Failure) {
        hideLoading()
        if (error.error is MessageException) {
            Timber.w(error.error)
            showErrorSnackbar((error.error as MessageException).errorMessage)
        } else {
            error.error.printStackTrace()
        }
    }

    private fun bindViews() {
        findViewById<ImageView>(ViewIds.btnBack).setOnClickListener { finish() }
        val etEmail = findViewById<EditText>(ViewIds.etEmail)
        etEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                FormHelper.setFieldValid(this, findViewById(ViewIds.inputLayoutEmail), findViewById(ViewIds.etEmail))
            else
                FormHelper.setFieldInactive(this, findViewById(ViewIds.inputLayoutEmail), findViewById(ViewIds.etEmail))
        }
        // Each edit resets the field to the valid look and recomputes the Submit state.
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                FormHelper.setFieldValid(this@OnBoardEmailChangeActivity, findViewById(ViewIds.inputLayoutEmail), findViewById(ViewIds.etEmail))
                updateSubmitState()
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) { }
        })
        findViewById<Button>(ViewIds.btnSubmit).setOnClickListener {
            // Reads the text at click time and pairs it with the ipc taken from the launch intent.
            eventSubject.onNext(UpdateIpcEmailForm(findViewById<EditText>(ViewIds.etEmail).text.toString(), ipc))
        }
        // Done submits only when the field has text, matching the Submit button's enabled rule;
        // returning false leaves the action unconsumed.
        etEmail.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE && etEmail.text.isNotEmpty()) {
                eventSubject.onNext(UpdateIpcEmailForm(findViewById<EditText>(ViewIds.etEmail).text.toString(), ipc))
            }
            false
        }
    }

    /**
     * Idle shows the loading overlay, Opened closes the screen, Report shows its message in a
     * snackbar, and Failure goes through showError.
     */
    override fun render(viewState: ReportState) {
        when (viewState) {
            is ReportState.Idle -> showLoading()
            is ReportState.Opened -> finish()
            is ReportState.Report -> showErrorSnackbar(viewState.message)
            is ReportState.Failure -> showError(viewState)
        }
    }

    /**
     * The presenter obtains submissions through this; it returns eventSubject itself, so every
     * onNext above reaches it.
     */
    override fun updateEmailIntent(): e_2<UpdateIpcEmailForm> = eventSubject
}
