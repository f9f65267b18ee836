package sg.com.talbera.android.feature.appSettings;

import g.g.a.h.b;

import i.b.e_2;

import api.response.AppleLoginRequest;
import app.forms.SocialLoginForm;
import app.state.SocialLinkState;

/**
 * Settings screen view. Each intent method feeds AppSettingsPresenter, and render receives every
 * resulting state.
 */
public interface AppSettingsView extends b {

    void render(SocialLinkState appSettingsViewState);

    e_2<String> settingsIntent();

    /**
     * The Boolean carries the new setting value itself, not a toggle request.
     */
    e_2<Boolean> stayLoggedInIntent();

    e_2<Boolean> fingerPrintIntent();

    e_2<String> unlinkFacebookIntent();

    e_2<String> unlinkGoogleIntent();

    e_2<String> unlinkAppleIntent();

    e_2<String> userProfileIntent();

    e_2<SocialLoginForm> linkSocialIntent();
    e_2<AppleLoginRequest> appleAuthTokenIntent();
}
