package sg.com.talbera.android.home

import app.state.HomeState2
import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import app.usecase.HomePresenter as HomeUseCase

/**
 * Binds each HomeView intent to the home use case (app.usecase.HomePresenter, a use case despite
 * its name) and renders every resulting state through onEvent. The String values of the intents
 * are only triggers, except the card id of fetchMemberCardInfo.
 */
class HomePresenter(private val interactor: HomeUseCase) : MviBasePresenter<HomeView, HomeState2>() {

    override fun bindIntents() {
        val states = Observable.mergeArray(
            intent { it.fetchHome() }.flatMap { interactor.loadHome() },
            intent { it.fetchRefreshData() }.flatMap { interactor.reloadHome() },
            intent { it.fetchMemberCardList() }.flatMap { interactor.loadCardList() },
            // Without a session the stored card list is shown.
            intent { it.fetchOfflineCardList() }.flatMap { interactor.loadStores() },
            intent { it.fetchMemberCardInfo() }.flatMap { interactor.fetchMemberCard(it) },
            intent { it.saveSelectedMemberCard() }.flatMap { interactor.checkMemberCard(it) },
            intent { it.getSelectedMemberCard() }.flatMap { interactor.loadSecondaryData() },
            intent { it.getTutorialComplete() }.flatMap { interactor.loadFirebaseToken() },
            intent { it.saveTutorialComplete() }.flatMap { interactor.setNotificationsEnabled(it) },
            intent { it.getEcomBanner() }.flatMap { interactor.loadTokenInfo() },
            intent { it.getFirstTimeLogin() }.flatMap { interactor.loadNotifications() },
            intent { it.getBarcode() }.flatMap { interactor.loadUserHome() }
        )
        subscribeViewState(states) { view, state -> view.onEvent(state) }
    }
}
