package sg.com.talbera.android.feature.onBoardEmailChange

import app.forms.UpdateIpcEmailForm
import app.state.ReportState
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

/**
 * What the email-change screen offers EmailChangeViewModel: the new email for the ipc, and the
 * ReportState that comes back.
 */
interface EmailChangeView : MvpView {

    fun updateEmailIntent(): Observable<UpdateIpcEmailForm>

    fun render(viewState: ReportState)
}
