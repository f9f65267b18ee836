package sg.com.talbera.android.feature.onBoardEmailFound

import app.state.AuthState
import app.usecase.UpdateProfileUseCase
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter

/**
 * Looks up the email on file for each ipc and dob the screen sends, and renders the result.
 */
class EmailFoundViewModel(private val interactor: UpdateProfileUseCase) : MviBasePresenter<EmailFoundView, AuthState>() {

    override fun bindIntents() {
        val checkEmail = intent(EmailFoundView::checkEmailIntent).flatMap { interactor.updateProfile(it) }
        subscribeViewState(checkEmail, EmailFoundView::render)
    }
}
