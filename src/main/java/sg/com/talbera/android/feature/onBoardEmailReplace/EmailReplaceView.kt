package sg.com.talbera.android.feature.onBoardEmailReplace

import app.forms.UpdateIpcEmailForm
import app.state.PayState
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

/**
 * What the email-replace screen offers EmailReplaceViewModel: the new email for the ipc, and the
 * PayState that comes back.
 */
interface EmailReplaceView : MvpView {

    fun updateEmailIntent(): Observable<UpdateIpcEmailForm>

    fun render(viewState: PayState)
}
