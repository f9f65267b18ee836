package sg.com.talbera.android.feature.onBoardEmailChange

import app.state.ReportState
import app.usecase.ChangeEmailUseCase
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

/**
 * Changes the ipc's email to each one the screen sends, and renders the result.
 */
class EmailChangeViewModel(private val interactor: ChangeEmailUseCase) : MviBasePresenter<EmailChangeView, ReportState>() {

    override fun bindIntents() {
        val updateEmail = intent(EmailChangeView::updateEmailIntent).flatMap { interactor.changeEmail(it) }
        subscribeViewState(updateEmail, EmailChangeView::render)
    }
}
