package sg.com.talbera.android.feature.onBoardEmailFound

import app.forms.CheckIpcDobForm
import app.state.AuthState
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

/**
 * What the email-found screen offers EmailFoundViewModel: the ipc and dob to look up, and the
 * AuthState that comes back.
 */
interface EmailFoundView : MvpView {

    fun checkEmailIntent(): Observable<CheckIpcDobForm>

    fun render(viewState: AuthState)
}
