/*
 * Declares the splash screen's four String intent streams and the render callback that receives
 * every LoadState the presenter produces.
 */
package sg.com.talbera.android.feature.splash;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import app.state.LoadState;

public interface SplashView extends MvpView {
    Observable<String> fetchSettings();
    Observable<String> routeToNextScreen();
    Observable<String> checkForByPass();
    Observable<String> updatePushNotificationToken();
    void render(LoadState state);
}
