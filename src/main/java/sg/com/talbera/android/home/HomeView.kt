package sg.com.talbera.android.home

import app.model.MemberCard
import app.state.HomeState2
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable

/**
 * The home screen's intents, each bound by HomePresenter to one call of the home use case, and
 * onEvent, which renders every HomeState2.
 */
interface HomeView : MvpView {
    fun fetchHome(): Observable<String>

    fun fetchRefreshData(): Observable<String>

    fun fetchMemberCardList(): Observable<String>

    fun fetchOfflineCardList(): Observable<String>

    /** Emits the id of the card whose points and vouchers are wanted. */
    fun fetchMemberCardInfo(): Observable<String>

    fun saveSelectedMemberCard(): Observable<MemberCard>

    fun getSelectedMemberCard(): Observable<String>

    fun getTutorialComplete(): Observable<String>

    fun saveTutorialComplete(): Observable<Boolean>

    fun getEcomBanner(): Observable<String>

    fun getFirstTimeLogin(): Observable<String>

    fun getBarcode(): Observable<String>

    fun onEvent(state: HomeState2)
}
