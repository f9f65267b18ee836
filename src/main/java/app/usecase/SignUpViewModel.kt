/*
 * Turns stored data, app settings and the sign-up form into Observables of view states for the
 * sign-up screen. Each loader wraps one source, maps the value to a specific state and casts it to
 * the common state type. It turns any error into an Error state, works on the background scheduler
 * and delivers on the main scheduler. signUp first checks the form field by field, synchronously,
 * and returns a single Message state that names the first failing field. Only a form that passes
 * every check reaches updateProfile on the user repository, and its result is mapped to Empty.
 */
package app.usecase

import app.model.Country
import app.model.CountryCode
import app.model.Home
import app.forms.SignUpForm
import api.response.AppSettingsResponse
import app.profile.api.SettingsApi
import app.profile.api.UserApi
import app.domain.scheduler.BackgroundScheduler
import app.domain.scheduler.MainScheduler
import app.state.CountryState as SignUpViewState
import model.UserState
import util.Validators.INSTANCE as Validators
import io.reactivex.Observable as e_2
import java.util.Calendar

/**
 * The two schedulers decide where each stream does its work and where it delivers states.
 */
class SignUpViewModel(
        private val authenticationRepository: UserApi,
        private val settingsRepository: SettingsApi,
        private val mainThread: MainScheduler,
        private val backgroundThread: BackgroundScheduler,
        private val internalStorageManager: UserState
) {
    /**
     * Observable.just reads history at call time on the caller's thread, so subscribeOn moves only
     * the mapping to the background scheduler. A throw from that getter escapes before
     * onErrorReturn is attached. The cast widens CountryCodeList so onErrorReturn can emit Error
     * into the same stream.
     */
    fun loadStoredData(): e_2<SignUpViewState> = e_2.just(internalStorageManager.history)
            .map(::toSuccessState)
			.cast(SignUpViewState::class.java)
            .onErrorReturn(::toFailure)
            .subscribeOn(backgroundThread.getScheduler())
            .observeOn(mainThread.getScheduler())
    
    /**
     * Same shape as loadStoredData, reading cards eagerly and mapping them to a CountryList state.
     */
    fun loadSavedProfile(): e_2<SignUpViewState> = e_2.just(internalStorageManager.cards)
            .map(::toLoadedState)
			.cast(SignUpViewState::class.java)
            .onErrorReturn(::toError)
            .subscribeOn(backgroundThread.getScheduler())
            .observeOn(mainThread.getScheduler())
    
    /**
     * Unlike the two loaders, this one emits Loading first via startWith. It then emits LegalUrls
     * built from the response's privacy policy and terms fields, or Error if getIdentity fails.
     */
    fun loadSettings() = settingsRepository.getIdentity()
            .map { toSettingsState(it) }
            .cast(SignUpViewState::class.java)
            .onErrorReturn { toUnknownError(it) }
            .startWith(SignUpViewState.Loading.INSTANCE)
            .subscribeOn(backgroundThread.getScheduler())
            .observeOn(mainThread.getScheduler())
	
	/**
	 * Checks run in a fixed order: email, mobile, password, confirmation, postal code, city,
	 * country, date of birth. The first failure wins, so a form with a bad email and a bad mobile
	 * reports only the email.
	 */
	fun signUp(form: SignUpForm) : e_2<SignUpViewState> {
		if (!Validators.isValidEmail(form.email))
			return e_2.just(SignUpViewState.Message("email", "Invalid email"))
		
		// mobile number must always be 8 digits long.
		if (form.mobile.length != 8 || !form.mobile.all { it in '0'..'9' }) {
			return e_2.just(SignUpViewState.Message("mobile", "Please enter a valid 8 digit phone number"))
		}

		// Length is checked before content, so "abc1" gets the length message rather than a
		// content message.
		if (form.password.length < 8) {
			return e_2.just(SignUpViewState.Message("password", "Password must be at least 8 characters long and contain both alphabets (A-Z) and numbers (0-9)"))
		}
		
		// regex1 needs at least one digit anywhere, and regex2 then rejects a password made only
		// of digits. For example, "12345678" passes regex1 but fully matches regex2 and is
		// rejected, while "abcd1234" passes both.
		val pattern1 = "[0-9]"
		val regex1 = pattern1.toRegex()
		if (!regex1.containsMatchIn(form.password)) {
			return e_2.just(SignUpViewState.Message("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"))
		}
		val pattern2 = "[0-9]+"
		val regex2 = pattern2.toRegex()
		if (regex2.matches(form.password)) {
			return e_2.just(SignUpViewState.Message("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"))
		}
		val pattern3 = "[A-Za-z0-9]+"
		val regex3 = pattern3.toRegex()
		if (!regex3.containsMatchIn(form.password)) {
			return e_2.just(SignUpViewState.Message("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"))
		}
		
		// Confirmation is compared only after the content rules, so a mismatch is reported only
		// for an otherwise acceptable password.
		if (form.password != form.confirmPassword) {
			return e_2.just(SignUpViewState.Message("password", "Passwords do not match"))
		}

		//if postal code is not empty, then its length must be 6
		if (form.postalCode.length>0 && form.postalCode.length!=6) {
			// An empty postal code skips this check, while "12345" lands here. Only the length is
			// checked, not the characters.
			return e_2.just(SignUpViewState.Message("postal", "Postal code length must be 6."))
		}

		//if city is empty then they must enter a city.
		if (form.city.length==0) {
			return e_2.just(SignUpViewState.Message("city", "Please enter your city."))
		}

		//if country is empty then they must enter a country.
		if (form.country.length==0) {
			return e_2.just(SignUpViewState.Message("country", "Please enter your country."))
		}
		
		// Slashes are stripped before measuring, so "01/02/1990" counts 8 and "1/2/1990" counts 6,
		// which the next check rejects.
		val dobLength = form.dob.replace("/", "").length
		
		if (dobLength < 8) {
			return e_2.just(SignUpViewState.Message("dob", "Invalid date of birth"))
		} else {
			
			// With exactly 8 characters left, positions 4 to 7 are the year: "31/12/1990" becomes
			// "31121990", giving 1990. That is accepted if it falls between 1900 and the current
			// calendar year. Day and month are not checked here. parseInt throws
			// NumberFormatException on non-digits, and that propagates out of signUp rather than
			// becoming a Message.
			if (dobLength == 8) {
				val year = form.dob.replace("/", "").substring(4, 8)
				
				val yearInt: Int = Integer.parseInt(year)
				if (yearInt > Calendar.getInstance().get(Calendar.YEAR) || yearInt < 1900) {
					return e_2.just(SignUpViewState.Message("dob", "Invalid date of birth"))
				}
				
			} else if (dobLength == 5) {
				var month = form.dob.replace("/", "").substring(4, 5)
				
				
				val monthInt: Int = Integer.parseInt(month)
				if (monthInt != 1 && monthInt != 2) {
					return e_2.just(SignUpViewState.Message("dob", "Invalid date of birth"))
				}
			} else if (dobLength == 4) {
				var month = form.dob.replace("/", "").substring(2, 4)
				
				
				val monthInt: Int = Integer.parseInt(month)
				if (monthInt > 12 || monthInt < 1) {
					return e_2.just(SignUpViewState.Message("dob", "Invalid date of birth"))
				}
				
			} else if (dobLength == 2) {
				var day = form.dob.replace("/", "").substring(0, 2)
				
				
				val dayInt: Int = Integer.parseInt(day)
				if (dayInt > 31 || dayInt < 0) {
					return e_2.just(SignUpViewState.Message("dob", "Invalid date of birth"))
				}
				
			} else {
				// Check whether the entire date is valid or not
				if (!Validators.isValidDate(form.dob)) {
					// Inputs longer than 8 after stripping are passed to isValidDate as the
					// original string, slashes included.
					return e_2.just(SignUpViewState.Message("dob", "Invalid date of birth"))
				}
			}
		}
		// signs up, then emits Loading; errors become an Error state
		return e_2.concat(
				authenticationRepository.updateProfile(form)
						.map{
							// The Home returned by updateProfile is discarded, and the screen
							// receives only Empty.
							toSignUpSuccess(it)
						},
				e_2.just(SignUpViewState.Loading.INSTANCE)
		)
				.cast(SignUpViewState::class.java)
				.onErrorReturn { toSignUpError(it) }
				.startWith(SignUpViewState.Loading.INSTANCE)
				.subscribeOn(backgroundThread.getScheduler())
				.observeOn(mainThread.getScheduler())
	}

	
	private fun toSuccessState(history: List<CountryCode>): SignUpViewState.CountryCodeList {
        return SignUpViewState.CountryCodeList(history)
    }
	
	/**
	 * toFailure, toError, toUnknownError and toSignUpError all wrap the throwable in the same
	 * Error state.
	 */
	private fun toFailure(it: Throwable) = SignUpViewState.Error(it)
    
    private fun toLoadedState(cards: List<Country>) = SignUpViewState.CountryList(cards)
    
    private fun toError(it: Throwable) = SignUpViewState.Error(it)
    
    private fun toSettingsState(settings: AppSettingsResponse) = SignUpViewState.LegalUrls(settings.privacyPolicy, settings.termsAndCondition)
    
    private fun toUnknownError(it: Throwable) = SignUpViewState.Error(it)
	
	private fun toSignUpSuccess(home: Home) = SignUpViewState.Empty.INSTANCE
	
	private fun toSignUpError(it: Throwable) = SignUpViewState.Error(it)
}
