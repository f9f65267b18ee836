/*
 * Checks a date of birth from a CheckIpcDobForm, then sends the form to UserApi.searchUsers and
 * turns each response's error code into a ResetState. The resulting stream starts with Idle and
 * ends with Done. It runs on the background scheduler and delivers on the main one.
 */
package app.usecase

import api.response.CheckIpcDobResponse2
import app.domain.error.MessageException
import app.domain.scheduler.BackgroundScheduler
import app.domain.scheduler.MainScheduler
import app.forms.CheckIpcDobForm
import app.profile.api.UserApi
import app.state.ResetState
import io.reactivex.Observable as e_2
import java.util.Calendar

class IpcVerifyUseCase(private val authenticationRepository: UserApi,
                       private val mainThread: MainScheduler,
                       private val backgroundThread: BackgroundScheduler) {

    /**
     * The date of birth is checked before any request is made, and a failing check returns the
     * alert at once. In the eight-digit case, a non-digit year also returns the alert.
     */
    fun verify(form: CheckIpcDobForm): e_2<ResetState> {
        // Slashes are dropped so only the digits are counted, e.g. "01/02/1985" becomes
        // "01021985".
        val tmpDob = form.dob.replace("/","")
        if (tmpDob.length < 8) {
            return e_2.just(ResetState.Message("dob","Invalid date of birth"))
        } else if (tmpDob.length == 8) {
            // The last four digits form the year. For example, 1985 passes, while a year after the
            // current one or before 1900 returns the alert.
            val year = tmpDob.substring(4,8).toIntOrNull()
                    ?: return e_2.just(ResetState.Message("dob","Invalid date of birth"))
            if (year > Calendar.getInstance().get(Calendar.YEAR) || year < 1900)
                return e_2.just(ResetState.Message("dob","Invalid date of birth"))
        }
        else if (tmpDob.length == 5) {
            val yrStr1 = tmpDob.substring(4,5).toInt()
            if (yrStr1 != 1 && yrStr1 != 2) return e_2.just(ResetState.Message("dob","Invalid date of birth"))
        } else if (tmpDob.length == 4) {
            val month = tmpDob.substring(2,4).toInt()
            if (month > 12 || month < 1) return e_2.just(ResetState.Message("dob","Invalid date of birth"))
        } else if (tmpDob.length == 2) {
            val day = tmpDob.substring(0,2).toInt()
            if (day > 31 || day < 0) return e_2.just(ResetState.Message("dob","Invalid date of birth"))
        }
        // Idle comes first, then one mapped state per response, then Done. An exception from
        // searchUsers or from toVerifyResult becomes a single Failure, and the stream ends without
        // Done.
        return e_2.concat(authenticationRepository.searchUsers(form)
                .map {
                    toVerifyResult(it)
                },
                e_2.just(ResetState.Done.INSTANCE))
                .cast(ResetState::class.java)
                .onErrorReturn { ResetState.Failure(it) }
                .startWith(ResetState.Idle.INSTANCE)
                .subscribeOn(backgroundThread.scheduler)
                .observeOn(mainThread.scheduler)
    }

    /**
     * Error code 406 maps to Submitted, 0 maps to Details, and 401 maps to IpcDob, which carries
     * only ipc and dob. Any other code throws, using the response message or a generic one when
     * that message is null.
     */
    private fun toVerifyResult(response: CheckIpcDobResponse2): ResetState {
        if (response.errorCode == 406)
            return ResetState.Submitted(response.email,response.ipc,response.dob)
        if (response.errorCode == 0) {
            return ResetState.Details(response.email, response.ipc, response.dob)
        } else if (response.errorCode == 401) {
                return ResetState.IpcDob(response.ipc, response.dob)
        } else {
            throw MessageException(response.errorMessage?:"Oops something went wrong, please try later.")
        }
    }
}
