/*
 * Validates profile form fields and passes profile reads and updates to the injected repositories,
 * turning each outcome into a SelectionState stream. The three load methods each wrap one value
 * from UserState in a single state. fetchUserProfile and updateProfile take a token from UserApi,
 * call TeamApi and place its emissions between Initial and Done. These streams subscribe on the
 * background scheduler and deliver on the main one, but updateProfile's validation alerts use
 * neither scheduler.
 */
package app.usecase

import app.domain.scheduler.BackgroundScheduler
import app.domain.scheduler.MainScheduler
import app.forms.UserForm
import app.profile.api.Marker
import app.profile.api.TeamApi
import app.profile.api.UserApi
import app.state.SelectionState
import io.reactivex.Observable as e_2
import java.util.Calendar
import model.UserState
import util.Validators.INSTANCE as Validators

class EditProfileUseCase(private val authenticationRepository: UserApi,
                         private val nationalityRepository: Marker,
                         private val userRepository: TeamApi,
                         private val mainThread: MainScheduler,
                         private val backgroundThread: BackgroundScheduler,
                         private val internalStorageManager: UserState) {

    /**
     * The stored value is read as soon as this method is called, because just receives it already
     * evaluated. onErrorReturn turns an exception thrown in the map into a Failure state.
     */
    fun loadStoredProfile(): e_2<SelectionState> {
        return e_2.just(internalStorageManager.history).map { SelectionState.CountryCodeList(it) }
                .cast(SelectionState::class.java)
                .onErrorReturn { SelectionState.Failure(it) }
                .subscribeOn(backgroundThread.scheduler)
                .observeOn(mainThread.scheduler)
    }

    fun loadStoredAddress(): e_2<SelectionState> {
        return e_2.just(internalStorageManager.cards).map { SelectionState.CountryList(it) }
                .cast(SelectionState::class.java)
                .onErrorReturn { SelectionState.Failure(it) }
                .subscribeOn(backgroundThread.scheduler)
                .observeOn(mainThread.scheduler)
    }

    fun loadStoredSettings(): e_2<SelectionState> {
        return e_2.just(internalStorageManager.orders).map { SelectionState.NationalityList(it) }
                .cast(SelectionState::class.java)
                .onErrorReturn { SelectionState.Failure(it) }
                .subscribeOn(backgroundThread.scheduler)
                .observeOn(mainThread.scheduler)
    }

    fun fetchUserProfile(): e_2<SelectionState> {
        // The token is read synchronously at call time, not on the background scheduler.
        val userToken = authenticationRepository.getAccessToken()
        // Initial comes first, then one UserLoaded per item, then Done when getTeamDetails
        // completes. On error, a single Failure takes the place of Done and ends the stream. The
        // cast lets the different subtypes travel as SelectionState.
        return e_2.concat(userRepository.getTeamDetails(userToken)
                .map {
                    SelectionState.UserLoaded(it)
                },
                e_2.just(SelectionState.Done.INSTANCE))
                .cast(SelectionState::class.java)
                .onErrorReturn { SelectionState.Failure(it) }
                .startWith(SelectionState.Initial.INSTANCE)
                .subscribeOn(backgroundThread.scheduler)
                .observeOn(mainThread.scheduler)
    }

    fun updateProfile(form: UserForm): e_2<SelectionState> {
        val tmpDob = form.dob.replace("/","")
        // Checks run in a fixed order and the first failing one wins. Each alert is a one-item
        // stream with no Initial, no Done and no scheduler.
        if (!Validators.isValidEmail(form.email)) {
            return e_2.just(SelectionState.Alert("email","Invalid email"))
        } else if (form.mobile.length != 8 || !form.mobile.all { it in '0'..'9' }) {
            return e_2.just(SelectionState.Alert("mobile","Please enter a valid 8 digit phone number"))
        }  else if (tmpDob.length < 8) {
            return e_2.just(SelectionState.Alert("dob","Invalid date of birth"))
        } else if (tmpDob.length == 8) {
            // Once slashes are removed, "12/05/1990" becomes "12051990" and gives year 1990, which
            // passes. A year after the current one, a year before 1900 or a non-number returns the
            // alert.
            val year = tmpDob.substring(4,8).toIntOrNull()
            if (year == null || year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900)
                return e_2.just(SelectionState.Alert("dob","Invalid date of birth"))
        }
        else if (tmpDob.length == 5) {
            val yrStr1 = tmpDob.substring(4,5).toInt()
            if (yrStr1 != 1 && yrStr1 != 2) return e_2.just(SelectionState.Alert("dob","Invalid date of birth"))
        } else if (tmpDob.length == 4) {
            val month = tmpDob.substring(2,4).toInt()
            if (month > 12 || month < 1) return e_2.just(SelectionState.Alert("dob","Invalid date of birth"))
        } else if (tmpDob.length == 2) {
            val day = tmpDob.substring(0,2).toInt()
            if (day > 31 || day < 0) return e_2.just(SelectionState.Alert("dob","Invalid date of birth"))
        }
        // These checks apply only when mail contact is chosen. An empty address and an empty
        // postal code both give the same alert under the address key.
        if (form.isSendMail && form.address.isEmpty()) {
            return e_2.just(SelectionState.Alert("address","You have selected to be contacted by mail, please enter a valid mailing address."))
        } else if (form.isSendMail && form.postalCode.isEmpty()) {
            return e_2.just(SelectionState.Alert("address","You have selected to be contacted by mail, please enter a valid mailing address."))
        } else if (form.isSendMail && form.postalCode.length != 6) {
            return e_2.just(SelectionState.Alert("postal code","Enter a valid 6-digit postal code"))
        }
        val userToken = authenticationRepository.getAccessToken()
        return e_2.concat(userRepository.updateTeam(userToken, form)
                .map {
                    // A null error message becomes an empty Notice text.
                    SelectionState.Notice(it.errorMessage?:"")
                },
                e_2.just(SelectionState.Done.INSTANCE))
                .cast(SelectionState::class.java)
                .onErrorReturn { SelectionState.Failure(it) }
                .startWith(SelectionState.Initial.INSTANCE)
                .subscribeOn(backgroundThread.scheduler)
                .observeOn(mainThread.scheduler)
    }
}
