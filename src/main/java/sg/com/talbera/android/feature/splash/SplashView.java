package sg.com.talbera.android.feature.splash;

import g.g.a.h.b;

import i.b.e_2;

import app.state.LoadState;

/**
 * Each String stream is a trigger; render receives the resulting LoadState.
 */
public interface SplashView extends b {
    e_2<String> fetchSettings();
    e_2<String> routeToNextScreen();
    e_2<String> byPass();
    e_2<String> updatePushNotificationToken();
    void render(LoadState state);
}
