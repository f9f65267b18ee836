/*
 * Drives the splash screen under Mosby MVI by turning each of the view's four intent streams into
 * a call on the interactor. Every emission is flat-mapped to an interactor stream of LoadState,
 * and the String each intent carries is ignored. The four result streams are merged into one, and
 * each state from it is passed to SplashView.render. The presenter keeps no state of its own
 * beyond the interactor reference.
 */
package sg.com.talbera.android.feature.splash;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.LoadState;

public final class SplashPresenter extends MviBasePresenter<SplashView, LoadState> {

    private final app.usecase.SplashPresenter interactor;

    public SplashPresenter(app.usecase.SplashPresenter interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void bindIntents() {
        // flatMap does not cancel earlier work, so repeated fetchSettings emissions each start
        // their own loadSettings stream, and their results can interleave.
        Observable<LoadState> fetchLatestSettings = intent(SplashView::fetchSettings)
                .flatMap((String it) -> {
                    return interactor.loadSettings();
                });

        // take(1) means only the first routeToNextScreen emission reaches loadSplashState; any
        // later emission from the view is dropped.
        Observable<LoadState> routeToNextScreen = intent(SplashView::routeToNextScreen)
                .take(1L)
                .flatMap((String it) -> {
                    return interactor.loadSplashState();
                });

        Observable<LoadState> checkForByPass = intent(SplashView::checkForByPass)
                .flatMap((String it) -> {
                    return interactor.splashState();
                });

        Observable<LoadState> updatePushNotificationToken = intent(SplashView::updatePushNotificationToken)
                .flatMap((String it) -> {
                    return interactor.resumeSession();
                });

        // The merged stream emits states in arrival order from all four sources, so render can get
        // a routing state and a settings state in either order.
        Observable<LoadState> fetch = Observable.mergeArray(fetchLatestSettings, routeToNextScreen, checkForByPass, updatePushNotificationToken);
        subscribeViewState(fetch, SplashView::render);
    }
}
