/*
 * Shows the user's profile as an editable form, fills it from states that the injected presenter
 * sends, and emits the edited values as a UserForm. The subjects are exposed as Observables
 * through getProfileIntent, getNationalityListIntent and updateIntent, and onConnected pushes an
 * empty string into each string subject. render sends each SelectionState to one handler, which
 * may show loading, show a snackbar, bind fields, fill a dropdown or finish with a result. The
 * nationality and country lists are kept in fields so that the text picked in a dropdown can be
 * mapped back to a code.
 */
package sg.com.talbera.android.feature.editProfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import app.domain.error.MessageException
import app.model.Country
import app.model.CountryCode
import app.model.Nationality
import app.forms.UserForm
import app.state.SelectionState
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import org.koin.android.ext.android.inject
import sg.com.talbera.android.R
import sg.com.talbera.android.R.id as ViewIds
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.apple.SessionManager
import timber.log.Timber

class EditProfileActivity : BaseActivity<SelectionState, EditProfileView, EditProfilePresenter>(), EditProfileView {

    /**
     * The click handlers take the activity as a parameter. Because the companion sits inside the
     * class, they can still read its private subjects and lists.
     */
    companion object {
        private fun onEmailClick(activity: EditProfileActivity, view: View) {
            FormHelper.hideKeyboardFromView(activity, activity.findViewById(ViewIds.etEmail))
        }

        /**
         * Builds the form from the current widget text on each tap. Gender is "F" only when the
         * female radio is checked and "M" otherwise. The country id is found again from the
         * visible country text rather than from countryCode, and it falls back to "" when no
         * loaded country has exactly that English name. Nationality comes from nationalityCode,
         * which changes only when the profile is bound or a dropdown item is picked, so text typed
         * by hand does not change it.
         */
        private fun onSaveClick(activity: EditProfileActivity, view: View) {
            activity.submitSubject.onNext(
                UserForm(
                    activity.findViewById<TextInputEditText>(ViewIds.etEmail).text.toString(),
                    activity.findViewById<TextInputEditText>(ViewIds.etFirstName).text.toString(),
                    activity.findViewById<TextInputEditText>(ViewIds.etLastName).text.toString(),
                    activity.findViewById<AutoCompleteTextView>(ViewIds.etMobileCode).text.toString(),
                    activity.findViewById<TextInputEditText>(ViewIds.etMobile).text.toString(),
                    activity.findViewById<TextInputEditText>(ViewIds.etDob).text.toString(),
                    if (activity.findViewById<AppCompatRadioButton>(ViewIds.radio_female).isChecked) "F" else "M",
                    activity.findViewById<AutoCompleteTextView>(ViewIds.etNationality).text.toString(),
                    activity.nationalityCode,
                    activity.findViewById<TextInputEditText>(ViewIds.etCity).text.toString(),
                    activity.countries.firstOrNull { it.fullNameEnglish == activity.findViewById<AutoCompleteTextView>(ViewIds.etCountry).text.toString() }?.id ?: "",
                    activity.findViewById<TextInputEditText>(ViewIds.etBlockStreetName).text.toString(),
                    activity.findViewById<TextInputEditText>(ViewIds.etUnitNo).text.toString(),
                    activity.findViewById<TextInputEditText>(ViewIds.etBuildingName).text.toString(),
                    activity.findViewById<TextInputEditText>(ViewIds.etPostalCode).text.toString(),
                    activity.findViewById<AppCompatCheckBox>(ViewIds.cbPhoneCall).isChecked,
                    activity.findViewById<AppCompatCheckBox>(ViewIds.cbSendSms).isChecked,
                    activity.findViewById<AppCompatCheckBox>(ViewIds.cbSendEmail).isChecked,
                    activity.findViewById<AppCompatCheckBox>(ViewIds.cbSendMail).isChecked
                )
            )
        }

        /**
         * Finishes without calling setResult, so the caller gets Android's default RESULT_CANCELED
         * and no message extra.
         */
        private fun onCloseClick(activity: EditProfileActivity, view: View) {
            activity.finish()
        }

        /**
         * Starts the screen for a result with request code 6. On success finishWithResult returns
         * RESULT_OK and a "message" extra.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, EditProfileActivity::class.java), 6)
        }
    }

    private val viewModel: EditProfilePresenter by inject()

    override fun createPresenter(): EditProfilePresenter = viewModel

    /**
     * These subjects only feed streams out of the activity. Each emission is a signal, and its
     * string value is always empty here.
     */
    private val messageSubject: b<String> = b.create<String>()
    private val errorSubject: b<String> = b.create<String>()
    private val resultSubject: b<String> = b.create<String>()
    private val refreshSubject: b<String> = b.create<String>()

    private val submitSubject: b<UserForm> = b.create<UserForm>()
    /**
     * Filled by showNationalities and showCountries. The click listeners and bindProfile search
     * these lists, so they must be loaded before any code lookup can succeed.
     */
    private var nationalities = ArrayList<Nationality>()
    private var countries = ArrayList<Country>()
    private var states = ArrayList<CountryCode>()
    private var nationalityCode = ""
    private var countryCode = ""

    /**
     * Emits "" on every string subject each time the view connects. If this runs more than once,
     * subscribers get the signal again.
     */
    override fun onConnected() {
        errorSubject.onNext("")
        resultSubject.onNext("")
        refreshSubject.onNext("")
        messageSubject.onNext("")
    }

    override fun getPrimaryKey(): String
        = "edit-account-screen"

    override fun getSecondaryKey(): String
        = EditProfileActivity::class.java.simpleName

    /**
     * The stream exposed here is messageSubject, and its only emissions come from onConnected.
     */
    override fun getProfileIntent(): e_2<String>
        {
            return messageSubject
        }

    override fun updateIntent(): e_2<UserForm>
        {
            return submitSubject
        }

    /**
     * The stream exposed here is errorSubject, which onConnected fires together with the others.
     */
    override fun getNationalityListIntent(): e_2<String>
        {
            return errorSubject
        }

    /**
     * Checks the session on every onStart, including when the user returns to this screen, not
     * just on first creation.
     */
    override fun onStart() {
        super.onStart()
        if (!SessionManager.isLoggedIn(this)) {
            redirectToLogin()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
    }



    /**
     * Exactly one branch runs for each state. A state type not listed here is ignored and leaves
     * the screen as it is.
     */
    override fun render(viewState: SelectionState) {
        if (viewState is SelectionState.Initial) {
            showLoading()
        }
        else if (viewState is SelectionState.Failure) {
            showError(viewState)
        }
        else if (viewState is SelectionState.UserLoaded) {
            bindProfile(viewState.user)
        }
        else if (viewState is SelectionState.Notice) {
            finishWithResult(viewState.message)
        }
        else if (viewState is SelectionState.Alert) {
            showFieldError(viewState)
        } else if (viewState is SelectionState.NationalityList) {
            showNationalities(viewState.nationalityList)
        } else if (viewState is SelectionState.CountryList) {
            showCountries(viewState.countryList)
        } else if (viewState is SelectionState.CountryCodeList) {
            showStates(viewState.countryCodeList)
        }
    }

    private fun hideLoading() {
        findViewById<View>(ViewIds.LobbyLoading).visibility = View.GONE
    }

    private fun showLoading() {
        findViewById<View>(ViewIds.LobbyLoading).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(ViewIds.loading).playAnimation()
    }

    /**
     * Writes each field from the loaded user and then wires the buttons. Save therefore does
     * nothing until a profile has been bound at least once.
     */
    private fun bindProfile(user: UserForm) {
        hideLoading()

        findViewById<TextInputEditText>(ViewIds.etEmail).setText(user.email)
        findViewById<TextInputEditText>(ViewIds.etFirstName).setText(user.firstName)
        findViewById<TextInputEditText>(ViewIds.etLastName).setText(user.lastName)
        findViewById<AutoCompleteTextView>(ViewIds.etMobileCode).setText(user.mobileCode, false)
        findViewById<TextInputEditText>(ViewIds.etMobile).setText(user.mobile)
        findViewById<TextInputEditText>(ViewIds.etDob).setText(user.dob)

        // Any gender other than "F" (checked case-insensitively), including an empty one, selects
        // the male radio.
        if (user.gender.equals("F", true)) {
            findViewById<AppCompatRadioButton>(ViewIds.radio_female).isChecked = true
        } else {
            findViewById<AppCompatRadioButton>(ViewIds.radio_male).isChecked = true
        }

        findViewById<AppCompatCheckBox>(ViewIds.cbPhoneCall).isChecked = user.isPhoneCall
        findViewById<AppCompatCheckBox>(ViewIds.cbSendSms).isChecked = user.isSendSms
        findViewById<AppCompatCheckBox>(ViewIds.cbSendEmail).isChecked = user.isSendEmail
        findViewById<AppCompatCheckBox>(ViewIds.cbSendMail).isChecked = user.isSendMail

        findViewById<TextInputEditText>(ViewIds.etCity).setText(user.city)
        findViewById<TextInputEditText>(ViewIds.etBlockStreetName).setText(user.address)
        findViewById<TextInputEditText>(ViewIds.etUnitNo).setText(user.unitNo)
        findViewById<TextInputEditText>(ViewIds.etBuildingName).setText(user.buildingName)
        findViewById<TextInputEditText>(ViewIds.etPostalCode).setText(user.postalCode)

        // The nationality text is replaced only when the incoming code differs from the stored
        // one. A code the user picked in the dropdown that matches the loaded one is kept as it
        // is.
        if (nationalityCode != user.nationalityCode) {
            nationalityCode = user.nationalityCode ?: ""
            findViewById<AutoCompleteTextView>(ViewIds.etNationality).setText(user.nationality, false)
        }

        // The country is looked up in the already loaded countries. If CountryList has not arrived
        // yet, countryEntity is null: countryCode becomes "" and the field text is cleared. A
        // later UserLoaded with a non-empty country will try again, because "" then differs from
        // user.country.
        if (countryCode != user.country) {
            val countryEntity = countries.firstOrNull { it.id == user.country }
            countryCode = countryEntity?.id ?: ""
            findViewById<AutoCompleteTextView>(ViewIds.etCountry).setText(countryEntity?.fullNameEnglish, false)
        }

        // This is called on every bind. setOnClickListener replaces the previous listener, so
        // listeners never pile up.
        setupClickListeners()
    }

    /**
     * Hides the loader first, then returns the presenter's message to the caller before closing.
     */
    private fun finishWithResult(message: String) {
        hideLoading()
        val data = Intent()
        data.putExtra("message", message)

        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * The snackbar is shown for every alert. Only the five known field names also mark an input
     * layout.
     */
    private fun showFieldError(alert: SelectionState.Alert) {
        hideLoading()
        showErrorSnackbar(alert.message)

        when {
            // Field names are matched case-insensitively. An unmatched name only shows the
            // snackbar, and the snackbar text is the alert message, not this name.
            alert.type.equals("email", true) -> FormHelper.setFieldError(this, findViewById(ViewIds.inputLayoutEmail), findViewById(ViewIds.etEmail))
            alert.type.equals("dob", true) -> FormHelper.setFieldError(this, findViewById(ViewIds.inputLayoutDob), findViewById(ViewIds.etDob))
            alert.type.equals("address", true) -> FormHelper.setFieldError(this, findViewById(ViewIds.inputLayoutBlockStreetName), findViewById(ViewIds.etBlockStreetName))
            alert.type.equals("postal code", true) -> FormHelper.setFieldError(this, findViewById(ViewIds.inputLayoutPostalCode), findViewById(ViewIds.etPostalCode))
            alert.type.equals("mobile", true) -> FormHelper.setFieldError(this, findViewById(ViewIds.inputLayoutMobile), findViewById(ViewIds.etMobile))
        }
    }

    /**
     * Tapping the root layout hides the keyboard, using the email field's view as the anchor.
     */
    private fun setupClickListeners() {
        findViewById<TextView>(ViewIds.tvTitle).text = getString(R.string.title_edit_profile)
        findViewById<LinearLayout>(ViewIds.layoutRoot).setOnClickListener { view -> onEmailClick(this, view) }
        findViewById<Button>(ViewIds.btnSave).setOnClickListener { view -> onSaveClick(this, view) }
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener { view -> onCloseClick(this, view) }
    }


    private fun showNationalities(nationalityList: List<Nationality>) {
        nationalities.clear()
        this.nationalities.addAll(nationalityList)
        // placeholder entry shown as the first item of the dropdown
        nationalities.add(0, Nationality(-1, "Nationality", ""));
        // Names are lower-cased and then capitalized for display, so "SINGAPOREAN" shows as
        // "Singaporean". The item listener below compares against that same transformed text.
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            nationalities.map { nationality -> nationality.name.toLowerCase().capitalize() }.toList()
        )

        findViewById<AutoCompleteTextView>(ViewIds.etNationality).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(ViewIds.etNationality).setOnItemClickListener { adapterView, view, position, id ->
            run {
                Timber.e("Selected etNationality: " + position)
                val selected = adapterView.getItemAtPosition(position)
                // The first nationality whose display name matches wins, so duplicate names map to
                // the earlier code. Picking the placeholder sets nationalityCode to "".
                nationalityCode = nationalities.first { it.name.toLowerCase().capitalize() == selected }.nationalityCode
                Timber.e("Selected etNationality: $nationalityCode")
            }
        }
    }


    /**
     * No placeholder is added here, so each dropdown entry is a real country. Its English name is
     * both the displayed text and the key used to match it back.
     */
    private fun showCountries(countryList: List<Country>) {
        countries.clear()
        this.countries.addAll(countryList)
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            countries.map { country -> country.fullNameEnglish }.toList()
        )
        findViewById<AutoCompleteTextView>(ViewIds.etCountry).setAdapter(adapter)
        findViewById<AutoCompleteTextView>(ViewIds.etCountry).setOnItemClickListener { adapterView, view, position, l ->
            run {
                Timber.e("Selected Country: " + position)
                val selected = adapterView.getItemAtPosition(position)
                // The selection is matched by exact full English name, and the first match
                // supplies the id. onSaveClick does the same match again from the field text.
                countryCode = countries.first { it.fullNameEnglish == selected }.id
                Timber.e("Selected Country: $countryCode")
            }
        }
    }

    /**
     * The mobile-code dropdown has no item listener. Whatever text is in etMobileCode is sent as
     * it is on save.
     */
    private fun showStates(countryCodeList: List<CountryCode>) {
        states.clear()
        this.states.addAll(countryCodeList)
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            states.map { countrycode -> countrycode.code }.toList()
        )
        findViewById<AutoCompleteTextView>(ViewIds.etMobileCode).setAdapter(adapter)

    }

    /**
     * Every failure hides the loader first, so the form becomes usable again after an error.
     */
    private fun showError(failure: SelectionState.Failure) {
        hideLoading()

        // A MessageException shows its own message. Any other throwable prints its stack trace and
        // shows a general message.
        if (failure.throwable is MessageException) {
            val error = failure.throwable as MessageException
            Timber.w(error)
            showErrorSnackbar(error.errorMessage)
            return

        }

        // The fixed text hides the cause from the user; the stack trace goes only to the log
        // output.
        failure.throwable.printStackTrace()
        showErrorSnackbar("Oops something went wrong, please try again later.")
    }
}
