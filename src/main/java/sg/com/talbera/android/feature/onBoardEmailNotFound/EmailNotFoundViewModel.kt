package sg.com.talbera.android.feature.onBoardEmailNotFound

import app.state.RedeemState
import app.usecase.OnBoardEmailUseCase
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import sg.com.talbera.android.feature.onBoardEmailFound.EmailNotFoundView

/**
 * Submits each email the screen sends for its ipc, and renders the result.
 */
class EmailNotFoundViewModel(private val interactor: OnBoardEmailUseCase) : MviBasePresenter<EmailNotFoundView, RedeemState>() {

    override fun bindIntents() {
        val updateEmail = intent(EmailNotFoundView::updateEmailIntent).flatMap { interactor.submitEmail(it) }
        subscribeViewState(updateEmail, EmailNotFoundView::render)
    }
}
