/*
 * Runs the change-password screen: the user fills current, new and confirm fields, and the update
 * button pushes a ChangePasswordForm into a PublishSubject that the presenter reads through
 * updatePasswordIntent. The presenter answers with LoginState values that arrive in render, which
 * shows the loading overlay, shows a snackbar and marks fields, or finishes the screen with
 * RESULT_OK. Text watchers keep each show/hide toggle and the submit button's enabled state in
 * line with what the fields hold. onCreate must set the layout before onStart calls bindViews,
 * because every view is looked up by id on each use and none are cached.
 */
package sg.com.talbera.android.feature.changePassword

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

import com.airbnb.lottie.LottieAnimationView

import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import app.forms.ChangePasswordForm
import app.domain.error.MessageException
import app.state.LoginState

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

import sg.com.talbera.android.R
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.model2.Blank
import timber.log.Timber

class ChangePasswordActivity :
    BaseActivity<LoginState, ChangePasswordView, ChangePasswordPresenter>(),
    ChangePasswordView {
    override fun getPrimaryKey() = "change-pw-screen"
    /**
     * Resolves to the class's simple name, "ChangePasswordActivity".
     */
    override fun getSecondaryKey() = ChangePasswordActivity::class.java.simpleName

    /**
     * A PublishSubject does not replay, so a form emitted before the presenter subscribes to
     * updatePasswordIntent is lost.
     */
    private val submitRelay = b.create<ChangePasswordForm>()

    /**
     * Koin resolves the presenter lazily on first access, which here is the createPresenter call.
     */
    private val viewModel: ChangePasswordPresenter by inject()

    /**
     * Returns the subject typed as a plain Observable, so the presenter can subscribe but cannot
     * emit forms through this reference.
     */
    override fun updatePasswordIntent(): e_2<ChangePasswordForm> = submitRelay

    companion object {
        /**
         * Started for a result so the caller can read the RESULT_OK intent and its "message" extra
         * from finishWithMessage; the caller has to check for request code 4 in onActivityResult.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, ChangePasswordActivity::class.java)
            activity.startActivityForResult(intent, 4)
        }
    }

    override fun onConnected() {
    }

    /**
     * Hands the base class the same instance held in viewModel, not a new one.
     */
    override fun createPresenter(): ChangePasswordPresenter = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password)
    }

    /**
     * Idle shows the loading overlay; every other branch calls hideLoading before it reacts, and
     * only Message closes the screen.
     */
    override fun render(viewState: LoginState) {
        when (viewState) {
            is LoginState.Idle -> showLoading()
            is LoginState.Failure -> showError(viewState)
            is LoginState.Message -> finishWithMessage(viewState.message)
            is LoginState.Credentials -> showFieldError(viewState)
        }
    }

    private fun showError(failure: LoginState.Failure) {
        hideLoading()
        // Posted for every failure, before the throwable's type is checked.
        EventBus.getDefault().post(Blank())
        val throwable = failure.throwable
        // Only a MessageException yields a user-visible snackbar; any other throwable just has its
        // stack trace printed and the screen stays open with no message.
        if (throwable is MessageException) {
            Timber.w(throwable)
            showErrorSnackbar(throwable.errorMessage)
        } else {
            throwable.printStackTrace()
        }
    }

    private fun showLoading() {
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.circular_progress)
            .playAnimation()
    }

    private fun hideLoading() {
        // Sets only the visibility back to GONE; the Lottie animation started in showLoading is
        // not stopped here.
        findViewById<View>(R.id.loading).visibility = View.GONE
    }

    private fun finishWithMessage(message: String) {
        hideLoading()
        // The text goes under the "message" key, which is where a caller that used start reads it.
        val bundle = Intent().apply { putExtra("message", message) }
        setResult(Activity.RESULT_OK, bundle)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // hideConnectionBarDelayed is called only when SessionManager reports no connection.
        if (!SessionManager.isConnected(this)) hideConnectionBarDelayed()
        // Runs on every onStart, so returning to the screen sets the click listeners again and
        // adds another text watcher to each field.
        bindViews()
    }

    override fun onPause() {
        super.onPause()
        // The confirm-password field serves as the anchor view for hiding the keyboard.
        FormHelper.hideKeyboardFromView(this, findViewById(R.id.etConfirmPassword))
    }

    private fun showFieldError(credentials: LoginState.Credentials) {
        hideLoading()
        // The snackbar appears whatever the type; a type matching none of the branches below gets
        // the snackbar alone.
        showErrorSnackbar(credentials.message)
        // Types are compared ignoring case. "password" marks the confirm field, "new password"
        // marks the new field, and "Match" marks both, so the user sees both fields flagged.
        when {
            credentials.type.equals("password", ignoreCase = true) ->
                FormHelper.setFieldError(
                    this,
                    findViewById(R.id.inputLayoutConfirmPassword),
                    findViewById(R.id.etConfirmPassword),
                )
            credentials.type.equals("new password", ignoreCase = true) ->
                FormHelper.setFieldError(
                    this,
                    findViewById(R.id.inputLayoutNewPassword),
                    findViewById(R.id.etNewPassword),
                )
            credentials.type.equals("match", ignoreCase = true) -> {
                FormHelper.setFieldError(
                    this,
                    findViewById(R.id.inputLayoutNewPassword),
                    findViewById(R.id.etNewPassword),
                )
                FormHelper.setFieldError(
                    this,
                    findViewById(R.id.inputLayoutConfirmPassword),
                    findViewById(R.id.etConfirmPassword),
                )
            }
        }
    }

    private fun bindViews() {
        findViewById<TextView>(R.id.toolbar_text_title).text =
            getString(R.string.title_change_password)

        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            finish()
        }

        findViewById<Button>(R.id.update_password_button)
            .setOnClickListener {
                // The three fields are read when the button is clicked, not cached from the
                // watchers, so the form holds the text as it is at that moment.
                submitRelay.onNext(
                    ChangePasswordForm(
                        oldPassword = findViewById<EditText>(R.id.etCurrentPassword).text.toString(),
                        newPassword = findViewById<EditText>(R.id.etNewPassword).text.toString(),
                        confirmPassword =
                        findViewById<EditText>(R.id.etConfirmPassword)
                            .text
                            .toString(),
                    )
                )
                // Moves focus from the text fields to the button after the form is emitted.
                findViewById<Button>(R.id.update_password_button).requestFocus()
            }

        // The three watchers share one pattern. After each edit, the field's show/hide toggle is
        // visible only while the field holds text, and then the submit state is recomputed. Typing
        // one character gives length 1 and VISIBLE; deleting the last character gives 0 and GONE.
        findViewById<EditText>(R.id.etCurrentPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // With a null Editable the toggle keeps its current visibility, but the button
                    // state is still recomputed.
                    if (s != null) {
                        val i = s.length
                        findViewById<TextView>(R.id.tvShowCurrentPassword).visibility =
                            if (i == 0) View.GONE else View.VISIBLE
                    }

                    updateSubmitButtonState()
                }
            })

        findViewById<EditText>(R.id.etNewPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val i = s.length
                        findViewById<TextView>(R.id.tvShowNewPassword).visibility =
                            if (i == 0) View.GONE else View.VISIBLE
                    }

                    updateSubmitButtonState()
                }
            })

        findViewById<EditText>(R.id.etConfirmPassword)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val i = s.length
                        findViewById<TextView>(R.id.tvShowConfirmPassword).visibility =
                            if (i == 0) View.GONE else View.VISIBLE
                    }

                    updateSubmitButtonState()
                }
            })

        // Each toggle passes its own label and field to FormHelper, so tapping one affects only
        // that field.
        findViewById<TextView>(R.id.tvShowCurrentPassword).setOnClickListener {
            FormHelper.togglePasswordVisibility(
                findViewById(R.id.tvShowCurrentPassword),
                findViewById(R.id.etCurrentPassword)
            )
        }
        findViewById<TextView>(R.id.tvShowNewPassword).setOnClickListener {
            FormHelper.togglePasswordVisibility(
                findViewById(R.id.tvShowNewPassword),
                findViewById(R.id.etNewPassword)
            )
        }
        findViewById<TextView>(R.id.tvShowConfirmPassword).setOnClickListener {
            FormHelper.togglePasswordVisibility(
                findViewById(R.id.tvShowConfirmPassword),
                findViewById(R.id.etConfirmPassword)
            )
        }
    }

    /** Only enable submit if all three password fields have content */
    private fun updateSubmitButtonState() {
        val button = findViewById<Button>(R.id.update_password_button)
        // All three fields are read again on each call, so an edit in any single field re-checks
        // all three. Whitespace counts as content, so a field holding " " passes isNotEmpty.
        val old = findViewById<EditText>(R.id.etCurrentPassword).text.toString()
        val new = findViewById<EditText>(R.id.etNewPassword).text.toString()
        val confirm = findViewById<EditText>(R.id.etConfirmPassword).text.toString()
        button.isEnabled = old.isNotEmpty() && new.isNotEmpty() && confirm.isNotEmpty()
    }
}
