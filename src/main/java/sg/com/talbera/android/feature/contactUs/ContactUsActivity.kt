/*
 * Shows a contact form whose regarding options come from the presenter, and sends the filled form
 * back to it. Each start emits on the types relay and binds views; the presenter's ListState then
 * drives render. Loaded fills the spinner, Failure shows a snackbar, and Notice returns the
 * message to the caller and finishes. Text and spinner listeners share selectedRegard and the
 * field texts, which decide whether submit is enabled.
 */
package sg.com.talbera.android.feature.contactUs

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_contact_us.*
import org.koin.android.ext.android.inject
import app.domain.error.MessageException
import app.model.ContactUsType
import app.forms.FeedbackForm
import app.state.ListState
import sg.com.talbera.android.R
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.base.BaseActivity
import timber.log.Timber

class ContactUsActivity : BaseActivity<ListState, ContactUsView, ContactUsPresenter>(),
    ContactUsView {

    /**
     * Injected lazily and handed to the base class through createPresenter, so this activity and
     * the base share one presenter instance.
     */
    private val viewModel: ContactUsPresenter by inject()

    /**
     * Emits the request for regarding options; getTypesIntent exposes it to the presenter, which
     * must be subscribed before onStart emits.
     */
    private val stringRelay: b<String> = b.create()
    /**
     * Carries each submitted form to the presenter through submitIntent; nothing is sent unless
     * the submit button is clicked.
     */
    private val submitRelay: b<FeedbackForm> = b.create()

    /**
     * Holds the spinner's rows in display order, so a spinner position indexes straight into this
     * list.
     */
    private val regardOptions = arrayListOf<ContactUsType>()
    /**
     * The id of the chosen option; it stays empty until a non-placeholder row is picked, which
     * keeps submit disabled.
     */
    private var selectedRegard = ""

    override fun getPrimaryKey(): String = ""
    override fun getSecondaryKey(): String = ContactUsActivity::class.java.simpleName
    override fun getTypesIntent(): e_2<String> = stringRelay
    override fun submitIntent(): e_2<FeedbackForm> = submitRelay

    // --- Activity Lifecycle Start
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
    }

    override fun onStart() {
        super.onStart()

        if (!SessionManager.isLoggedIn(this))
            hideConnectionBarDelayed()

        // Runs on every start, not just the first, so the options are requested again each time
        // the screen returns to the front.
        stringRelay.onNext("")

        // Listeners are set again on every start; setting a click or focus listener replaces the
        // old one, but each call adds another set of text watchers.
        bindViews()
    }
    // --- Activity Lifecycle End

    // --- LCE Presenter Algorithms Start
    override fun createPresenter(): ContactUsPresenter = viewModel

    /**
     * States other than these four are ignored.
     */
    override fun render(viewState: ListState) {
        when (viewState) {
            is ListState.Loading -> showLoading()
            is ListState.Failure -> showError(viewState)
            is ListState.Loaded -> showRegardOptions(viewState)
            is ListState.Notice -> finishWithResult(viewState.message)
            else -> {}
        }
    }

    override fun onConnected() {}
    // --- LCE Presenter Algorithms End

    // --- UI Thread Start
    private fun bindViews() {
        tv_title.text = getString(R.string.title_contact_us)

        iv_close.setOnClickListener { closeScreen() }

        etEmail.setOnFocusChangeListener { _, hasFocus -> onEmailFocusChanged(hasFocus) }
        etName.setOnFocusChangeListener { _, hasFocus -> onNameFocusChanged(hasFocus) }
        etMobile.setOnFocusChangeListener { _, hasFocus -> onMobileFocusChanged(hasFocus) }
        etComments.setOnFocusChangeListener { _, hasFocus -> onCommentsFocusChanged(hasFocus) }

        // Each watcher re-marks its field as valid and rechecks the submit rule after every edit.
        etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@ContactUsActivity, inputLayoutEmail, etEmail)
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@ContactUsActivity, inputLayoutName, etName)
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@ContactUsActivity, inputLayoutMobile, etMobile)
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        etComments.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                FormHelper.setFieldValid(this@ContactUsActivity, inputLayoutComments, etComments)
                updateSubmitButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        btn_submit.setOnClickListener { submitForm() }
    }

    private fun closeScreen() {
        finish()
    }

    private fun onEmailFocusChanged(hasFocus: Boolean) {
        if (hasFocus)
            FormHelper.setFieldValid(this, inputLayoutEmail, etEmail)
        else
            FormHelper.setFieldInactive(this, inputLayoutEmail, etEmail)
    }

    private fun onNameFocusChanged(hasFocus: Boolean) {
        if (hasFocus)
            FormHelper.setFieldValid(this, inputLayoutName, etName)
        else
            FormHelper.setFieldInactive(this, inputLayoutName, etName)
    }

    private fun onMobileFocusChanged(hasFocus: Boolean) {
        if (hasFocus)
            FormHelper.setFieldValid(this, inputLayoutMobile, etMobile)
        else
            FormHelper.setFieldInactive(this, inputLayoutMobile, etMobile)
    }

    private fun onCommentsFocusChanged(hasFocus: Boolean) {
        if (hasFocus)
            FormHelper.setFieldValid(this, inputLayoutComments, etComments)
        else
            FormHelper.setFieldInactive(this, inputLayoutComments, etComments)
    }

    /**
     * Comments are optional; email, name, mobile and a real regarding option are required, so
     * picking the placeholder disables submit again.
     */
    private fun updateSubmitButton() {
        btn_submit.isEnabled =
            etEmail.text.toString().isNotEmpty() && etName.text.toString()
                .isNotEmpty() && etMobile.text.toString()
                .isNotEmpty() && selectedRegard.isNotEmpty()
    }

    /**
     * Field order matters because FeedbackForm takes its arguments by position: name, email,
     * mobile, regarding id, comments.
     */
    private fun submitForm() {
        submitRelay.onNext(
            FeedbackForm(
                etName.text.toString(),
                etEmail.text.toString(),
                etMobile.text.toString(),
                selectedRegard,
                etComments.text.toString()
            )
        )
    }

    private fun showLoading() {
        long_progress.visibility = View.VISIBLE
        (lav_progress as LottieAnimationView).playAnimation()
    }

    private fun hideProgress() {
        long_progress.visibility = View.GONE
    }

    /**
     * Rebuilds the list on each Loaded state, so a reload replaces the old rows instead of
     * appending to them.
     */
    private fun showRegardOptions(viewState: ListState.Loaded) {
        hideProgress()

        regardOptions.clear()
        regardOptions.addAll(viewState.items)

        // The placeholder goes at index 0 with an empty id. Picking it therefore yields an empty
        // selectedRegard, and submit stays disabled.
        regardOptions.add(0, ContactUsType("", "Regarding *"))

        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            regardOptions.map { it.name.toLowerCase().capitalize() }.toMutableList())

        // Setting a new adapter makes the spinner fire onItemSelected for position 0, which resets
        // selectedRegard to the placeholder's empty id.
        sp_regard.adapter = adapter

        sp_regard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // position maps directly into regardOptions because the adapter was built from the
                // same list in the same order.
                selectedRegard = regardOptions[position].id
                updateSubmitButton()
            }
        }
    }

    /**
     * Both branches hide the progress bar first.
     */
    private fun showError(viewState: ListState.Failure) {
        hideProgress()

        // A MessageException reaches the user as a snackbar. Any other failure hides the
        // progress bar, prints the stack trace and shows a general message.
        when (val throwable = viewState.throwable) {
            is MessageException -> {
                Timber.w(throwable)
                showErrorSnackbar(throwable.errorMessage)
            }

            else -> {
                throwable.printStackTrace()
                showErrorSnackbar("Oops something went wrong, please try again later.")
            }
        }
    }

    /**
     * Runs when the presenter reports a Notice, meaning the submission finished, and hands its
     * message back to the launcher.
     */
    private fun finishWithResult(message: String) {
        hideProgress()

        val resultIntent = Intent()
        // The caller reads the text back under the "message" key in its onActivityResult.
        resultIntent.putExtra("message", message)

        // RESULT_OK is set only here; closing with the close icon or back calls finish without a
        // result, so the caller sees RESULT_CANCELED.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
    // --- UI Thread End

    companion object {
        /**
         * Starts the screen for a result with request code 4; the launching activity must match
         * that code in onActivityResult to receive the message.
         */
        fun launch(activity: Activity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    ContactUsActivity::class.java
                ), 4
            )
        }
    }
}
