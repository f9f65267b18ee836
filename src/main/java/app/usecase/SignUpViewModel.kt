package app.usecase

import app.model.Home
import app.forms.SignUpForm
import api.response.AppSettingsResponse
import app.profile.api.SettingsApi
import app.profile.api.UserApi
import app.domain.scheduler.BackgroundScheduler
import app.domain.scheduler.MainScheduler
import app.mobile.client.core.state.SignUpViewState
import model.UserState
import util.Validators
import io.reactivex.Observable as e_2
import java.util.Calendar

/**
 * The load functions below turn any Throwable into SignUpViewState.Error, so callers receive
 * failures as states rather than as errors.
 */
class SignUpViewModel(
        private val authenticationRepository: UserApi,
        private val settingsRepository: SettingsApi,
        private val mainThread: MainScheduler,
        private val backgroundThread: BackgroundScheduler,
        private val internalStorageManager: UserState
) {
    fun loadStoredData(): e_2<SignUpViewState> = e_2.u(internalStorageManager.history)
            .v(::toSuccessState)
			.e(SignUpViewState::class.java)
            .B(::toFailure)
            .I(backgroundThread.getScheduler())
            .y(mainThread.getScheduler())
    
    fun loadSavedProfile(): e_2<SignUpViewState> = e_2.u(internalStorageManager.cards)
            .v(::toLoadedState)
			.e(SignUpViewState::class.java)
            .B(::toError)
            .I(backgroundThread.getScheduler())
            .y(mainThread.getScheduler())
    
    fun loadSettings() = settingsRepository.getSettings()
            .v { toSettingsState(it) }
            .e(SignUpViewState::class.java)
            .B { toUnknownError(it) }
            .E(SignUpViewState.Loading)
            .I(backgroundThread.getScheduler())
            .y(mainThread.getScheduler())
	
	/**
	 * Checks run in a fixed order and return on the first failure, so only one FormError is
	 * reported at a time. The repository is called only when every check passes.
	 */
	fun signUp(form: SignUpForm) : e_2<SignUpViewState> {
		if (!Validators.isValidEmail(form.email))
			return e_2.u(SignUpViewState.FormError("email", "Invalid email"))
		
		// mobile number must always be 8 digits long.
		if (form.mobile.length != 8) {
			return e_2.u(SignUpViewState.FormError("mobile", "Please enter a valid 8 digit phone number"))
		}

		// Together with the next three checks: "abcdefgh" and "12345678" are rejected, and
		// "abc12345" passes.
		if (form.password.length < 8) {
			return e_2.u(SignUpViewState.FormError("password", "Password must be at least 8 characters long and contain both alphabets (A-Z) and numbers (0-9)"))
		}
		
		val pattern1 = "[a-zA-Z ]+"
		val regex1 = pattern1.toRegex()
		if (regex1.matches(form.password)) {
			return e_2.u(SignUpViewState.FormError("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"))
		}
		val pattern2 = "[0-9]+"
		val regex2 = pattern2.toRegex()
		if (regex2.matches(form.password)) {
			return e_2.u(SignUpViewState.FormError("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"))
		}
		val pattern3 = "[A-Za-z0-9]+"
		val regex3 = pattern3.toRegex()
		// This requires at least one ASCII letter or digit somewhere in the password, so
		// "!!!!!!!!" is rejected here.
		if (!regex3.containsMatchIn(form.password)) {
			return e_2.u(SignUpViewState.FormError("password", "Password must contain both alphabets (A-Z) and numbers (0-9)"))
		}
		
		if (form.password != form.confirmPassword) {
			return e_2.u(SignUpViewState.FormError("password", "Passwords do not match"))
		}

		//if postal code is not empty, then its length must be 6
		if (form.postalCode.length>0 && form.postalCode.length<6) {
			return e_2.u(SignUpViewState.FormError("postal", "Postal code length must be 6."))
		}

		//if city is empty then they must enter a city.
		if (form.city.length==0) {
			return e_2.u(SignUpViewState.FormError("city", "Please enter your city."))
		}

		//if country is empty then they must enter a country.
		if (form.country.length==0) {
			return e_2.u(SignUpViewState.FormError("country", "Please enter your country."))
		}
		
		// Slashes are stripped before counting, so "01/02/1990" counts as 8.
		val dobLength = form.dob.replace("/", "").length
		
		// Anything under 8 digits after stripping is rejected here.
		if (dobLength < 8) {
			return e_2.u(SignUpViewState.FormError("dob", "Invalid date of birth"))
		} else {
			
			if (dobLength == 8) {
				// For "01/02/1990" this takes "1990". Years from 1900 through the current year,
				// inclusive, are accepted. A non-digit year makes parseInt throw
				// NumberFormatException before any state is returned.
				val year = form.dob.replace("/", "").substring(4, 8)
				
				val yearInt: Int = Integer.parseInt(year)
				if (yearInt > Calendar.getInstance().get(Calendar.YEAR) || yearInt < 1900) {
					return e_2.u(SignUpViewState.FormError("dob", "Invalid date of birth"))
				}
				
			} else if (dobLength == 5) {
				var month = form.dob.replace("/", "").substring(4, 5)
				
				
				val monthInt: Int = Integer.parseInt(month)
				if (monthInt != 1 && monthInt != 2) {
					return e_2.u(SignUpViewState.FormError("dob", "Invalid date of birth"))
				}
			} else if (dobLength == 4) {
				var month = form.dob.replace("/", "").substring(2, 4)
				
				
				val monthInt: Int = Integer.parseInt(month)
				if (monthInt > 12 || monthInt < 1) {
					return e_2.u(SignUpViewState.FormError("dob", "Invalid date of birth"))
				}
				
			} else if (dobLength == 2) {
				var day = form.dob.replace("/", "").substring(0, 2)
				
				
				val dayInt: Int = Integer.parseInt(day)
				if (dayInt > 31 || dayInt < 0) {
					return e_2.u(SignUpViewState.FormError("dob", "Invalid date of birth"))
				}
				
			} else {
				// Check whether the entire date is valid or not
				if (!Validators.isValidDate(form.dob)) {
					return e_2.u(SignUpViewState.FormError("dob", "Invalid date of birth"))
				}
			}
		}
		// signs up, then emits Loading; errors become an Error state
		return e_2.f(
				authenticationRepository.updateProfile(form)
						.v{
							toSignUpSuccess(it)
						},
				e_2.u(SignUpViewState.Loading)
		)
				.e(SignUpViewState::class.java)
				.B { toSignUpError(it) }
				.E(SignUpViewState.Loading)
				.I(backgroundThread.getScheduler())
				.y(mainThread.getScheduler())
	}

	
	private fun toSuccessState(history: List<String>): SignUpViewState.CountryCodeList {
        return SignUpViewState.CountryCodeList(history)
    }
	
	private fun toFailure(it: Throwable) = SignUpViewState.Error(it)
    
    private fun toLoadedState(cards: List<String?>) = SignUpViewState.CountryList(cards)
    
    private fun toError(it: Throwable) = SignUpViewState.Error(it)
    
    private fun toSettingsState(settings: AppSettingsResponse) = SignUpViewState.LegalUrls(settings.privacyPolicy, settings.termsAndCondition)
    
    private fun toUnknownError(it: Throwable) = SignUpViewState.Error(it)
	
	/**
	 * The Home result is discarded; Empty alone marks success.
	 */
	private fun toSignUpSuccess(home: Home) = SignUpViewState.Empty
	
	private fun toSignUpError(it: Throwable) = SignUpViewState.Error(it)
}
