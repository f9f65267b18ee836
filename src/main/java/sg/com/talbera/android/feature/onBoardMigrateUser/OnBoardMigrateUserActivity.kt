/*
 * Asks a user being migrated for the IPC field and date of birth, and then hands off to the
 * set-password screen. `start` passes the email and the social login token and provider as extras,
 * and launches the screen for a result. `onStart` wires the listeners once. Text watchers keep the
 * field styles and the submit button's enabled state current. Submitting, by button or by the
 * keyboard's Done action, emits a `CheckIpcDobForm` on `credentialsSubject`, which the presenter
 * reads through `dobSubmissions`. The presenter's `FormState` comes back through `render`. An OK
 * result for request code 16 is passed on to this screen's caller.
 */
package sg.com.talbera.android.feature.onBoardMigrateUser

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
import app.forms.CheckIpcDobForm
import app.forms.SocialLoginForm
import app.state.FormState
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.feature.setPassword.SetPasswordActivity
import timber.log.Timber

class OnBoardMigrateUserActivity : BaseActivity<FormState, MigrateUserView, MigrateUserPresenter>(), MigrateUserView {

  companion object {

    /**
     * The caller gets this screen's result under request code 11. The extra keys must match those
     * read in `onCreate`.
     */
    fun start(context: Activity, email: String, sso: SocialLoginForm) {
      val intent = Intent(context, OnBoardMigrateUserActivity::class.java)
      intent.putExtra("email", email)
      intent.putExtra("token", sso.token)
      intent.putExtra("loginProvider", sso.provider)

      context.startActivityForResult(intent, 11)
    }
  }

  private val presenter: MigrateUserPresenter by inject()

  /**
   * Carries every submitted form, from the button or from keyboard Done, to the presenter.
   */
  private val credentialsSubject = b.create<CheckIpcDobForm>()
  
  private var email: String = ""
  private var token: String = ""
  private var loginProvider: String = ""
  /**
   * Guards `setupListeners`, since `onStart` runs again each time the screen returns to the
   * foreground.
   */
  private var listenersSet = false

  override fun createPresenter(): MigrateUserPresenter = presenter

  override fun getSecondaryKey(): String {
    return OnBoardMigrateUserActivity::class.java.simpleName
  }

  override fun getPrimaryKey(): String {
    return ""
  }

  override fun dobSubmissions(): e_2<CheckIpcDobForm> {
    return credentialsSubject
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only an OK result for request code 16 closes this screen, and it passes `RESULT_OK` on to
    // its own caller. Any other result leaves the user here.
    if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_on_board_migrate_user)

    // `getString` with a default gives "" for an absent key. Any exception is logged and leaves
    // that field at its initial "".
    intent.extras?.let {
      try {
        email = it.getString("email", "")
      } catch (e: Exception) {
        Timber.w(e)
      }

      try {
        token = it.getString("token", "")
      } catch (e: Exception) {
        Timber.w(e)
      }

      try {
        loginProvider = it.getString("loginProvider", "")
      } catch (e: Exception) {
        Timber.w(e)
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

  private fun setupListeners() {
    // onStart runs again when the screen comes back; the watchers (the date mask among them) are
    // added once.
    if (listenersSet) return
    listenersSet = true
    findViewById<ImageView>(ViewIds.ivBack).setOnClickListener { onBackButtonClicked() }
    findViewById<EditText>(ViewIds.etIpc)
        .setOnFocusChangeListener { view, hasFocus -> onIpcFocusChanged(view, hasFocus) }
    findViewById<EditText>(ViewIds.etDob)
        .setOnFocusChangeListener { view, hasFocus -> onDobFocusChanged(view, hasFocus) }
    // Watchers run in the order they are added, so each date edit reaches the mask before the
    // validity watcher added below.
    findViewById<EditText>(ViewIds.etDob)
        .addTextChangedListener(FormHelper.createDateMask(this, findViewById(ViewIds.inputLayoutDob), findViewById(ViewIds.etDob)))

    val ipcEditText = findViewById<EditText>(ViewIds.etIpc)
    ipcEditText.addTextChangedListener(object : TextWatcher {
      // Any edit resets the IPC field to its valid style, which clears an error mark left by an
      // earlier alert, and then rechecks the submit button.
      override fun afterTextChanged(s: Editable?) {
        FormHelper.setFieldValid(this@OnBoardMigrateUserActivity, findViewById(ViewIds.inputLayoutIpc), findViewById(ViewIds.etIpc))
        updateSubmitButton()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    val dobEditText = findViewById<EditText>(ViewIds.etDob)
    dobEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        FormHelper.setFieldValid(this@OnBoardMigrateUserActivity, findViewById(ViewIds.inputLayoutDob), findViewById(ViewIds.etDob))
        updateSubmitButton()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })

    findViewById<Button>(ViewIds.btnSubmit).setOnClickListener { onSubmitClicked() }
    findViewById<EditText>(ViewIds.etDob)
        .setOnEditorActionListener { textView, actionId, keyEvent -> onEditorAction(textView, actionId, keyEvent) }
  }

  private fun onBackButtonClicked() {
    finish()
  }

  /**
   * Focus in gives the valid style and focus out the inactive style. Unlike the date handler, this
   * one does not recheck the submit button.
   */
  private fun onIpcFocusChanged(view: View, hasFocus: Boolean) {

    if (hasFocus) {
      FormHelper.setFieldValid(this, findViewById(ViewIds.inputLayoutIpc), findViewById(ViewIds.etIpc))
    }
    else {
      FormHelper.setFieldInactive(this, findViewById(ViewIds.inputLayoutIpc), findViewById(ViewIds.etIpc))
    }
  }

  private fun onDobFocusChanged(view: View, hasFocus: Boolean) {

    if (hasFocus) {
      FormHelper.setFieldValid(this, findViewById(ViewIds.inputLayoutDob), findViewById(ViewIds.etDob))
    }
    else {
      FormHelper.setFieldInactive(this, findViewById(ViewIds.inputLayoutDob), findViewById(ViewIds.etDob))
    }

    updateSubmitButton()
  }

  private fun updateSubmitButton() {
    val button = findViewById<Button>(ViewIds.btnSubmit)

    val ipc = findViewById<EditText>(ViewIds.etIpc).text
    val dob = findViewById<EditText>(ViewIds.etDob).text

    // For example, an IPC of "S123" with an empty date of birth leaves the button disabled; both
    // fields must hold at least one character.
    button.isEnabled = ipc.isNotEmpty() && dob.isNotEmpty()
  }

  private fun onSubmitClicked() {
    // The email comes from the launch extras, not from a field. The constructor order is email,
    // IPC, then date of birth.
    val ipcCredentials = CheckIpcDobForm(
      email,
      findViewById<EditText>(ViewIds.etIpc).text.toString(),
      findViewById<EditText>(ViewIds.etDob).text.toString()
    )
    credentialsSubject.onNext(ipcCredentials)
  }

  /**
   * Only `IME_ACTION_DONE` submits, and it does so whatever the submit button's enabled state.
   * Returning false leaves the action unconsumed, so the system's default handling still runs.
   */
  private fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
    when(actionId) {
      EditorInfo.IME_ACTION_DONE ->
      {
        val ipcCredentials = CheckIpcDobForm(
          email,
          findViewById<EditText>(ViewIds.etIpc).text.toString(),
          findViewById<EditText>(ViewIds.etDob).text.toString()
        )
        credentialsSubject.onNext(ipcCredentials)
      }
    }
    return false
  }

  /**
   * Any other `FormState` is ignored and changes nothing on screen.
   */
  override fun render(viewState: FormState) {
    when(viewState) {
      is FormState.Details -> navigateToSetPassword(viewState)
      is FormState.Failure -> showError(viewState)
      is FormState.Reset -> showLoading()
      is FormState.Alert -> handleValidationError(viewState)
      else -> {}
    }
  }

  private fun navigateToSetPassword(details: FormState.Details) {
    hideLoading()
    // The token and provider are put back into a `SocialLoginForm`, so the set-password screen
    // keeps the social login. This screen stays open and waits for that screen's result.
    SetPasswordActivity.launch(
      this,
      details.email,
      details.identityNumber,
      SocialLoginForm(token, loginProvider)
    )
  }

  private fun showError(failure: FormState.Failure) {
    hideLoading()

    when(val exception = failure.throwable) {
      is MessageException -> {
        Timber.w(failure.throwable)
        showErrorSnackbar(exception.errorMessage)
      }
      else -> {
        failure.throwable.printStackTrace()
        // Throwables that are not a `MessageException` get this fixed text instead of their own
        // message.
        showErrorSnackbar("Oops something went wrong, please try again later.")
      }
    }
  }

  private fun showLoading() {
    findViewById<View>(ViewIds.loadingLayout).visibility = View.VISIBLE
    findViewById<LottieAnimationView>(ViewIds.loadingAnimation).playAnimation()
  }

  private fun hideLoading() {
    findViewById<View>(ViewIds.loadingLayout).visibility = View.GONE
  }

  private fun handleValidationError(alert: FormState.Alert) {
    hideLoading()
    showErrorSnackbar(alert.message)

    // Only a date-of-birth error marks a field
    if (alert.type.equals("dob", true)) {
      FormHelper.setFieldError(this, findViewById(ViewIds.inputLayoutDob), findViewById(ViewIds.etDob))
    }
  }

  override fun onConnected() {

  }
}
