package sg.com.talbera.android.feature.splash;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;

import app.state.LoadState;
import app.core.data.domain.usecase.SplashPresenterUseCase;

/**
 * Each view trigger below is paired with one interactor call, and all results are rendered as
 * LoadState.
 */
public final class SplashPresenter extends MviBasePresenter<SplashView, LoadState> {

    private final SplashPresenterUseCase interactor;

    public SplashPresenter(SplashPresenterUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The string emitted by the view is ignored, so each trigger only starts the matching
        // interactor call.
        Observable<LoadState> fetchLatestSettings = g(SplashView::fetchSettings)
                .n((String it) -> {
                    return interactor.fetchSettings();
                });

        // This is the only chain that applies K(1L) before calling the interactor.
        Observable<LoadState> routeToNextScreen = g(SplashView::routeToNextScreen)
                .K(1L)
                .n((String it) -> {
                    return interactor.routeScreen();
                });

        Observable<LoadState> checkForByPass = g(SplashView::byPass)
                .n((String it) -> {
                    return interactor.checkForByPass();
                });

        Observable<LoadState> updatePushNotificationToken = g(SplashView::updatePushNotificationToken)
                .n((String it) -> {
                    return interactor.updatePushNotificationToken();
                });

        Observable<LoadState> fetch = Observable.mergeArray(fetchLatestSettings, routeToNextScreen, checkForByPass, updatePushNotificationToken);
        i(fetch, SplashView::render);
    }
}
