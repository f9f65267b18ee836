package sg.com.talbera.android.feature.onBoardEmailReplace

import app.state.PayState
import app.usecase.ReplaceEmailUseCase
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

/**
 * Replaces the ipc's email with each one the screen sends, and renders the result.
 */
class EmailReplaceViewModel(private val interactor: ReplaceEmailUseCase) : MviBasePresenter<EmailReplaceView, PayState>() {

    override fun bindIntents() {
        val updateEmail = intent(EmailReplaceView::updateEmailIntent).flatMap { interactor.replaceEmail(it) }
        subscribeViewState(updateEmail, EmailReplaceView::render)
    }
}
