/*
 * Runs the sign-up screen. It collects the registration fields, enables submission only when the
 * required ones are filled, and pushes a SignUpForm through a subject that the presenter reads
 * through signUpInput. It then renders the presenter's view states: loading, errors,
 * field-specific messages, legal links, and the country and dialling-code lists. The layout is set
 * in onCreate, and setupViews runs on every onStart, but it wires the listeners only once.
 * countryList and selectedCountry are shared between showCountries, the etCountry watcher and the
 * item-click listener. The companion launchers put email, token, provider and name extras that
 * setupViews reads back.
 */
package sg.com.talbera.android.feature.signUp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import io.reactivex.Observable as e_2
import io.reactivex.subjects.PublishSubject as b
import kotlinx.android.synthetic.main.activity_sign_up.*

import org.koin.android.ext.android.inject

import app.domain.error.MessageException
import app.domain.error.DetailException
import app.model.Country
import app.model.CountryCode
import app.forms.SignUpForm
import app.forms.SocialLoginForm
import app.state.CountryState as SignUpViewState

import sg.com.talbera.android.R
import sg.com.talbera.android.base.BaseActivity
import sg.com.talbera.android.apple.SessionManager
import sg.com.talbera.android.apple.FormHelper
import sg.com.talbera.android.feature.login.LoginActivity
import timber.log.Timber

class SignUpActivity : BaseActivity<SignUpViewState, SignUpView, SignUpPresenter>(), SignUpView {

    /**
     * Koin resolves this lazily on first access; createPresenter hands this same instance to the
     * base class.
     */
    private val viewModel: SignUpPresenter by inject()

    /**
     * A PublishSubject according to the import alias. It emits one SignUpForm per tap of
     * btn_sign_up, and a form emitted while nothing is subscribed is not replayed later.
     */
    private val signUpRelay: b<SignUpForm> = b.create()
    /**
     * Returned by getUrlInput. Like the two subjects below it, it receives "" on every onStart
     * through setupViews.
     */
    private val errorRelay: b<String> = b.create()
    /**
     * Returned by getCountryListInput.
     */
    private val passwordErrorRelay: b<String> = b.create()
    /**
     * Returned by getCountryCodeListInput.
     */
    private val confirmPasswordErrorRelay: b<String> = b.create()
    /**
     * Both URLs stay "" until a LegalUrls state reaches showTerms.
     */
    private var termsUrl = ""
    private var privacyUrl = ""
    /**
     * Copied from EXTRA_EMAIL and also placed into etEmail, so the user can still edit the
     * submitted address.
     */
    var email = ""
    /**
     * Stays null only when the intent has no extras at all. If extras exist but lack the key,
     * getString's default makes it "". Either value goes unchanged into SignUpForm.
     */
    var token: String? = null
    var loginProvider: String? = null
    /**
     * Empty until showCountries runs, so before that any text in etCountry maps selectedCountry to
     * "".
     */
    private var countryList: List<Country> = emptyList()
    /**
     * Holds the Country id of the name shown in etCountry, picked or typed; "" while that name is
     * not one of the list's, and that "" is what gets submitted.
     */
    private var selectedCountry: String = ""
    /**
     * Prevents setupViews from adding a second set of listeners when onStart runs again after the
     * activity returns from the background.
     */
    private var viewsInitialised = false

    /**
     * Both keys are fixed strings given to BaseActivity; the secondary key evaluates to
     * "SignUpActivity".
     */
    override fun getPrimaryKey(): String
        = "sign-up-screen"
    override fun getSecondaryKey(): String
        = SignUpActivity::class.java.simpleName

    /**
     * Empty means sign-up succeeded and leaves the screen. Only Error, Empty and LegalUrls hide
     * the progress container; Message, CountryList and CountryCodeList leave it as it is.
     */
    override fun showSignUpResult(viewState: SignUpViewState) {
        Timber.e("SignUpActivity: $viewState")
        when (viewState) {
            is SignUpViewState.Loading -> showProgress()
            is SignUpViewState.Error -> showError(viewState)
            is SignUpViewState.Message -> showFieldError(viewState)
            is SignUpViewState.Empty -> onSignUpSuccess()
            is SignUpViewState.LegalUrls -> showTerms(viewState)
            is SignUpViewState.CountryList -> showCountries(viewState.countryList)
            is SignUpViewState.CountryCodeList -> showCountryCodes(viewState.countryCodeList)
        }
    }

    /**
     * Only the layout is set here; every listener and text value is applied from onStart through
     * setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
    }

    override fun onStart() {
        super.onStart()

        // hideConnectionBarDelayed is called only when SessionManager reports no connection.
        if (!SessionManager.isConnected(this)) {
            hideConnectionBarDelayed()
        }

        // Runs on every start; the relay emissions inside it repeat each time, while the wiring
        // inside it happens once.
        setupViews()
    }

    /**
     * The presenter subscribes to this to receive each submitted form.
     */
    override fun signUpInput(): e_2<SignUpForm> {
        return signUpRelay
    }

    override fun getUrlInput(): e_2<String> {
        return errorRelay
    }

    /**
     * Returns the subject named passwordErrorRelay, which gets "" on every start.
     */
    override fun getCountryListInput(): e_2<String> {
        return passwordErrorRelay
    }

    /**
     * Returns the subject named confirmPasswordErrorRelay, which gets "" on every start.
     */
    override fun getCountryCodeListInput(): e_2<String> {
        return confirmPasswordErrorRelay
    }

    /**
     * Returns the injected instance rather than building a new presenter.
     */
    override fun createPresenter(): SignUpPresenter {
        return viewModel
    }

    override fun onConnected() {}

    /**
     * The order matters: hide the spinner, open LoginActivity, set RESULT_OK for the caller that
     * used startActivityForResult (code 9 or 10), then close this screen.
     */
    private fun onSignUpSuccess() {
        hideProgress()
        LoginActivity.start(this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Only DetailException and MessageException produce a snackbar. Any other throwable is printed
     * and the method returns early, so the user sees just the progress container disappear.
     */
    private fun showError(error: SignUpViewState.Error) {
        hideProgress()
        var message: String
        when (val throwable = error.throwable) {
            is DetailException -> {
                Timber.e(throwable.detail)
                message = throwable.detail
            }
            is MessageException -> message = throwable.errorMessage
            else -> {
                throwable.printStackTrace()
                return
            }
        }

        showErrorSnackbar(message)
    }

    private fun setupViews() {
        // Emit an initial value on each of the view's input streams
        confirmPasswordErrorRelay.onNext("")
        passwordErrorRelay.onNext("")
        errorRelay.onNext("")

        // The early return stops the extras from being reread and the text fields from being
        // overwritten on a second start.
        if (viewsInitialised) return
        viewsInitialised = true

        val extras = intent.extras
        if (extras != null) {
            // Each extra is read in its own try, so a failure on one key does not skip the keys
            // after it.
            try {
                // A missing key, or one mapped to null as startWithSsoName can do, gives "".
                email = extras.getString(EXTRA_EMAIL, "")
                etEmail.setText(email)
            } catch (e: Exception) {
                Timber.d(e)
            }
            try {
                // Only startWithSsoName puts EXTRA_NAME, so for the other launchers the first name
                // starts empty.
                etFirstName.setText(extras.getString(EXTRA_NAME, ""))
            } catch (e: Exception) {
                Timber.d(e)
            }
            try {
                token = extras.getString(EXTRA_TOKEN, "")
            } catch (e: Exception) {
                Timber.d(e)
            }
            try {
                loginProvider = extras.getString(EXTRA_LOGIN_PROVIDER, "")
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        // Clears the email and hides the keyboard. Clearing triggers the email watcher, which
        // disables btn_sign_up.
        btn_clear_email.setOnClickListener {
            etEmail.text?.clear()
            FormHelper.hideKeyboardFromView(this@SignUpActivity, etEmail)
        }

        // FormHelper builds the date mask watcher for etDob, and it is attached next to the
        // onFieldChanged watcher added below.
        FormHelper.createDateMask(
            this@SignUpActivity,
            inputLayoutDob,
            etDob
        ).let { etDob.addTextChangedListener(it) }

        // Choosing No hides the card field and also clears it, so a number typed earlier is not
        // submitted; the form then carries "".
        rg_single_member.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_yes -> til_single_member_card.visibility = View.VISIBLE
                R.id.radio_no -> {
                    til_single_member_card.visibility = View.GONE
                    et_single_member_card.text?.clear()
                }
            }
        }

        // Each text field below calls onFieldChanged after every edit, re-evaluating the validity
        // display and both enable flags.
        etEmail.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        etFirstName.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        etLastName.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        etMobile.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        etDob.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        etCity.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        // Unlike the other fields, this watcher also keeps selectedCountry in step with the typed
        // name before re-evaluating the form.
        etCountry.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // The id follows the shown name; a name not in the list leaves it "".
                        selectedCountry = countryList.firstOrNull { it.fullNameEnglish == editable.toString() }?.id ?: ""
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        // The show-password label is shown only while the field has text. For example, deleting
        // the last character hides it again.
        etPassword.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (editable != null) {
                            if (editable.length == 0) {
                                tvShowPassword.run {
                                    visibility = View.GONE
                                }
                            } else {
                                tvShowPassword.run {
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        // This watcher applies the same rule to the confirm field and its label.
        etConfirmPassword.run {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        if (editable != null) {
                            if (editable.length == 0) {
                                tvShowConfirmPassword.run {
                                    visibility = View.GONE
                                }
                            } else {
                                tvShowConfirmPassword.run {
                                    visibility = View.VISIBLE
                                }
                            }
                        }
                        onFieldChanged()
                    }

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }

        // Inside run, "this" is tvShowPassword, and it is passed to the toggle together with the
        // field it controls.
        tvShowPassword.run {
            setOnClickListener {
                FormHelper.togglePasswordVisibility(
                    this,
                    etPassword
                )
            }
        }

        tvShowConfirmPassword.run {
            setOnClickListener {
                FormHelper.togglePasswordVisibility(
                    this,
                    etConfirmPassword
                )
            }
        }

        // Any check change re-runs onFieldChanged, and that is the only path that enables
        // btn_sign_up. The keyboard is hidden only when the confirm-password field has text.
        cb_terms_privacy.run {
            setOnCheckedChangeListener { _, _ ->
                if (etConfirmPassword.text.toString().isNotEmpty()) {
                    FormHelper.hideKeyboardFromView(
                        this@SignUpActivity,
                        this@SignUpActivity.etConfirmPassword
                    )
                }
                onFieldChanged()
            }
        }

        // The arguments are positional and must match SignUpForm's constructor order. Country is
        // sent as selectedCountry's id, not etCountry's text. The dialling code and the number are
        // sent separately. Gender is "F" only when gender_female is checked, and "M" otherwise.
        btn_sign_up.run {
            setOnClickListener {
                signUpRelay.onNext(
                    SignUpForm(
                        etEmail.text.toString(),
                        etFirstName.text.toString(),
                        etLastName.text.toString(),
                        autocomplete_mobile_number.text.toString(),
                        etMobile.text.toString(),
                        etDob.text.toString(),
                        if (gender_female.isChecked) "F" else "M",
                        etPassword.text.toString(),
                        etConfirmPassword.text.toString(),
                        et_single_member_card.text.toString(),
                        cb_agree_intb.isChecked,
                        cb_opt_in.isChecked,
                        cb_rev_request.isChecked,
                        cb_csoa.isChecked,
                        null,
                        null,
                        etCity.text.toString(),
                        selectedCountry,
                        et_address.text.toString(),
                        et_state.text.toString(),
                        et_referred_by.text.toString(),
                        etPostalCode.text.toString(),
                        token,
                        loginProvider
                    )
                )
            }
        }

        // finish() without setResult returns the activity's default RESULT_CANCELED to the caller.
        btn_back.run {
            setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Postal code is passed to setFieldValid but is not required. Last name is required but is not
     * passed to setFieldValid.
     */
    private fun onFieldChanged() {
        FormHelper.setFieldValid(this, inputLayoutEmail, etEmail)
        FormHelper.setFieldValid(this, inputLayoutPassword, etPassword)
        FormHelper.setFieldValid(this, inputLayoutConfirmPassword, etConfirmPassword)
        FormHelper.setFieldValid(this, inputLayoutDob, etDob)
        FormHelper.setFieldValid(this, inputLayoutMobile, etMobile)
        FormHelper.setFieldValid(this, inputLayoutPostalCode, etPostalCode)
        FormHelper.setFieldValid(this, inputLayoutCity, etCity)
        FormHelper.setFieldValid(this, inputLayoutCountry, etCountry)
        // For example, with all ten texts filled but the terms box unchecked, the checkbox is
        // enabled and the button is not. Emptying any one field disables both, although the box
        // keeps its checked state.
        btn_sign_up.isEnabled = etFirstName.text.toString().isNotEmpty() &&
                etLastName.text.toString().isNotEmpty() &&
                etEmail.text.toString().isNotEmpty() &&
                autocomplete_mobile_number.text.toString().isNotEmpty() &&
                etMobile.text.toString().isNotEmpty() &&
                etDob.text.toString().isNotEmpty() &&
                etPassword.text.toString().isNotEmpty() &&
                etConfirmPassword.text.toString().isNotEmpty() &&
                etCountry.text.toString().isNotEmpty() &&
                etCity.text.toString().isNotEmpty() &&
                cb_terms_privacy.isChecked
        cb_terms_privacy.isEnabled = etFirstName.text.toString().isNotEmpty() &&
                etLastName.text.toString().isNotEmpty() &&
                etEmail.text.toString().isNotEmpty() &&
                autocomplete_mobile_number.text.toString().isNotEmpty() &&
                etMobile.text.toString().isNotEmpty() &&
                etDob.text.toString().isNotEmpty() &&
                etPassword.text.toString().isNotEmpty() &&
                etConfirmPassword.text.toString().isNotEmpty() &&
                etCountry.text.toString().isNotEmpty() &&
                etCity.text.toString().isNotEmpty()
    }

    /**
     * The snackbar always shows. The type is matched ignoring case, so "EMAIL" marks etEmail.
     * "password" marks both password fields. An unmatched type marks no field.
     */
    private fun showFieldError(error: SignUpViewState.Message) {
        showErrorSnackbar(error.message)
        when {
            error.type.equals("email", true) -> FormHelper.setFieldError(this, inputLayoutEmail, etEmail)
            error.type.equals("password", true) -> {
                FormHelper.setFieldError(
                    this,
                    inputLayoutPassword,
                    etPassword
                )
                FormHelper.setFieldError(
                    this,
                    inputLayoutConfirmPassword,
                    etConfirmPassword
                )
            }
            error.type.equals("dob", true) -> FormHelper.setFieldError(
                this,
                inputLayoutDob,
                etDob
            )
            error.type.equals("mobile", true) -> FormHelper.setFieldError(
                this,
                inputLayoutMobile,
                etMobile
            )
            error.type.equals("postal", true) -> FormHelper.setFieldError(
                this,
                inputLayoutPostalCode,
                etPostalCode
            )
            error.type.equals("city", true) -> FormHelper.setFieldError(this, inputLayoutCity, etCity)
            error.type.equals("country", true) -> FormHelper.setFieldError(
                this,
                inputLayoutCountry,
                etCountry
            )
        }
    }

    /**
     * The URLs are stored first and then handed to FormHelper with the two link labels and the
     * full sentence for tvAcknowledgement.
     */
    private fun showTerms(legalUrls: SignUpViewState.LegalUrls) {
        hideProgress()
        termsUrl = legalUrls.termsAndConditions
        privacyUrl = legalUrls.privacyPolicy

        val termsAndConditions = getString(R.string.terms_and_conditions)
        val privacyPolicy = getString(R.string.privacy_policy)
        val textToDisplay = getString(R.string.sign_up_terms_and_conditions)
        FormHelper.makeDoubleLinkText(
            this,
            termsAndConditions,
            privacyPolicy,
            textToDisplay,
            termsUrl,
            privacyUrl,
            tvAcknowledgement
        )
    }

    /**
     * Only shows the container and starts the animation; hideProgress hides the container but does
     * not stop the animation.
     */
    private fun showProgress() {
        progress_container.visibility = View.VISIBLE
        view_loading.playAnimation()
    }

    private fun hideProgress() {
        progress_container.visibility = View.GONE
    }

    /**
     * The adapter holds only the code strings. The field is enabled only once the list arrives.
     */
    private fun showCountryCodes(countryCodeList: List<CountryCode>) {
        Timber.e("Displaying CountryCodeList: $countryCodeList")
        val countryCodes = countryCodeList.map { it.code }
        val adapter =
            ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, countryCodes)
        autocomplete_mobile_number.setAdapter(adapter)
        autocomplete_mobile_number.isEnabled = true
        // Preselect the "65" code when the list contains it
        autocomplete_mobile_number.setText(
            countryCodeList.firstOrNull { it.code == "65" }?.code,
            false
        )
    }

    /**
     * The list is stored before the adapter is set, so the watcher and the click listener resolve
     * names against the same entries the dropdown shows.
     */
    private fun showCountries(countryList: List<Country>) {
        this.countryList = countryList

        Timber.e("Displaying CountryList: $countryList")
        val countries = countryList.map { it.fullNameEnglish }
        val adapter =
            ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, countries)
        etCountry.setAdapter(adapter)
        etCountry.isEnabled = true
        etCountry.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                // The name is read from the adapter rather than from countryList[position] because
                // AutoCompleteTextView filters its adapter, and position indexes the filtered
                // entries. If two countries share a name, firstOrNull picks the earlier one.
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    Timber.e("Selected Country: $position")
                    // The pick sets the id of the item itself; the field's watcher sets it from
                    // a typed name.
                    val name = parent?.getItemAtPosition(position)
                    selectedCountry =
                        this@SignUpActivity.countryList.firstOrNull { it.fullNameEnglish == name }?.id ?: ""
                    Timber.e("Selected Country: $selectedCountry")
                }
            }
    }

    /**
     * The extra keys are private, so these launchers are the only way shown to pass values that
     * setupViews reads.
     */
    companion object {
        private const val EXTRA_EMAIL = "email"

        private const val EXTRA_TOKEN = "token"

        private const val EXTRA_LOGIN_PROVIDER = "loginProvider"

        private const val EXTRA_NAME = "name"

        /**
         * Puts no name extra and uses request code 9; the caller receives RESULT_OK from
         * onSignUpSuccess.
         */
        fun startWithCredentials(
            context: Activity,
            email: String,
            token: String,
            provider: String
        ) {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra(EXTRA_EMAIL, email)
            intent.putExtra(EXTRA_TOKEN, token)
            intent.putExtra(EXTRA_LOGIN_PROVIDER, provider)
            context.startActivityForResult(intent, 9)
        }

        /**
         * Puts the same three extras from a SocialLoginForm and uses request code 10.
         */
        fun startWithSso(context: Activity, email: String, sso: SocialLoginForm) {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra(EXTRA_TOKEN, sso.token)
            intent.putExtra(EXTRA_LOGIN_PROVIDER, sso.provider)
            intent.putExtra(EXTRA_EMAIL, email)
            context.startActivityForResult(intent, 10)
        }

        /**
         * The email and first name may be null, and setupViews then reads them as "". This is the
         * only launcher that fills etFirstName.
         */
        fun startWithSsoName(context: Activity, sso: SocialLoginForm, firstName: String?, email: String?) {
            val intent = Intent(context, SignUpActivity::class.java)
            intent.putExtra(EXTRA_TOKEN, sso.token)
            intent.putExtra(EXTRA_LOGIN_PROVIDER, sso.provider)
            intent.putExtra(EXTRA_EMAIL, email)
            intent.putExtra(EXTRA_NAME, firstName)
            context.startActivityForResult(intent, 10)
        }
    }
}
