package sg.com.talbera.android.feature.onBoardEmailFound

import app.forms.UpdateIpcEmailForm
import app.state.RedeemState
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

/**
 * What the email-not-found screen offers EmailNotFoundViewModel: the email to add to the ipc, and
 * the RedeemState that comes back.
 */
interface EmailNotFoundView : MvpView {

    fun updateEmailIntent(): Observable<UpdateIpcEmailForm>

    fun render(viewState: RedeemState)
}
