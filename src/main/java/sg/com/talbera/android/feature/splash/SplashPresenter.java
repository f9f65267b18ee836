package sg.com.talbera.android.feature.splash;

import g.g.a.g.c;

import i.b.e_2;

import app.state.LoadState;
import app.core.data.domain.usecase.SplashPresenterUseCase;

/**
 * Each view trigger below is paired with one interactor call, and all results are rendered as
 * LoadState.
 */
public final class SplashPresenter extends c<SplashView, LoadState> {

    private final SplashPresenterUseCase interactor;

    public SplashPresenter(SplashPresenterUseCase interactor) {
        super();
        this.interactor = interactor;
    }

    @Override
    protected void e() {
        // The string emitted by the view is ignored, so each trigger only starts the matching
        // interactor call.
        e_2<LoadState> fetchLatestSettings = g(SplashView::fetchSettings)
                .n((String it) -> {
                    return interactor.fetchSettings();
                });

        // This is the only chain that applies K(1L) before calling the interactor.
        e_2<LoadState> routeToNextScreen = g(SplashView::routeToNextScreen)
                .K(1L)
                .n((String it) -> {
                    return interactor.routeScreen();
                });

        e_2<LoadState> checkForByPass = g(SplashView::byPass)
                .n((String it) -> {
                    return interactor.checkForByPass();
                });

        e_2<LoadState> updatePushNotificationToken = g(SplashView::updatePushNotificationToken)
                .n((String it) -> {
                    return interactor.updatePushNotificationToken();
                });

        e_2<LoadState> fetch = e_2.x(fetchLatestSettings, routeToNextScreen, checkForByPass, updatePushNotificationToken);
        i(fetch, SplashView::render);
    }
}
