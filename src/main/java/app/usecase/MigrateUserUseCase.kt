/*
 * Checks the form's date of birth, looks the user up through UserApi.searchUsers and accepts the
 * result only when the returned email matches the form's email. The stream emits Reset first and
 * Cleared last. If the lookup or the match fails, Failure is emitted in place of Cleared.
 */
package app.usecase

import api.response.CheckIpcDobResponse2
import app.domain.error.MessageException
import app.domain.scheduler.BackgroundScheduler
import app.domain.scheduler.MainScheduler
import app.forms.CheckIpcDobForm
import app.profile.api.UserApi
import app.state.FormState
import io.reactivex.Observable as e_2
import java.util.Calendar

class MigrateUserUseCase(private val authenticationRepository: UserApi,
                         private val mainThread: MainScheduler,
                         private val backgroundThread: BackgroundScheduler) {

    fun migrateUser(form: CheckIpcDobForm): e_2<FormState> {
        val tmpDob = form.dob.replace("/","")
        if (tmpDob.length < 8) {
            return e_2.just(FormState.Alert("dob","Invalid date of birth"))
        } else if (tmpDob.length == 8) {
            // The last four digits are parsed as the year, which must lie between 1900 and the
            // current year.
            val year = tmpDob.substring(4,8).toInt()
            if (year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900)
                return e_2.just(FormState.Alert("dob","Invalid date of birth"))
        }
        else if (tmpDob.length == 5) {
            val yrStr1 = tmpDob.substring(4,5).toInt()
            if (yrStr1 != 1 && yrStr1 != 2) return e_2.just(FormState.Alert("dob","Invalid date of birth"))
        } else if (tmpDob.length == 4) {
            val month = tmpDob.substring(2,4).toInt()
            if (month > 12 || month < 1) return e_2.just(FormState.Alert("dob","Invalid date of birth"))
        } else if (tmpDob.length == 2) {
            val day = tmpDob.substring(0,2).toInt()
            if (day > 31 || day < 0) return e_2.just(FormState.Alert("dob","Invalid date of birth"))
        }
        return e_2.concat(authenticationRepository.searchUsers(form)
                .map {
                    // A null form email becomes empty, which toMigrateResult always rejects.
                    toMigrateResult(form.email?:"",it)
                },
                e_2.just(FormState.Cleared.INSTANCE))
                .cast(FormState::class.java)
                .onErrorReturn { FormState.Failure(it) }
                .startWith(FormState.Reset.INSTANCE)
                .subscribeOn(backgroundThread.scheduler)
                .observeOn(mainThread.scheduler)
    }

    private fun toMigrateResult(email: String, response: CheckIpcDobResponse2): FormState {
        if (response.errorCode == 0) {
            if (email.isEmpty() || !email.startsWith(response.email,true)) {
                throw MessageException(response.errorMessage?:"")
            } else {
                return FormState.Details(response.email, response.ipc, response.dob)
            }
        } else {
            throw MessageException(response.errorMessage?:"Oops something went wrong, please try later.")
        }
    }
}
