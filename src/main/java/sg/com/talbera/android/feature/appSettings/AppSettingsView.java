/*
 * Defines what the app settings screen must provide to its presenter: nine event streams and a
 * `render` method that receives every merged `SocialLinkState`.
 */
package sg.com.talbera.android.feature.appSettings;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import api.response.AppleLoginRequest;
import app.forms.SocialLoginForm;
import app.state.SocialLinkState;

public interface AppSettingsView extends MvpView {

    /**
     * Receives states from every intent branch, so it must handle any `SocialLinkState` variant at
     * any time.
     */
    void render(SocialLinkState appSettingsViewState);

    Observable<String> settingsIntent();

    Observable<Boolean> stayLoggedInIntent();

    Observable<Boolean> fingerPrintIntent();

    Observable<String> unlinkFacebookIntent();

    Observable<String> unlinkGoogleIntent();

    Observable<String> unlinkAppleIntent();

    Observable<String> userProfileIntent();

    Observable<SocialLoginForm> linkSocialIntent();
    /**
     * Emits the Apple request that the presenter forwards to sign-in.
     */
    Observable<AppleLoginRequest> appleAuthTokenIntent();
}
