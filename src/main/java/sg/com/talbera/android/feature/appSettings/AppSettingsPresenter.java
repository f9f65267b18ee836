package sg.com.talbera.android.feature.appSettings;

import g.g.a.g.c;

import i.b.e_2;
import i.b.f_2;

import k.i0.d.r_2;

import app.usecase.AccountInteractor;
import api.response.AppleLoginRequest;
import app.forms.SocialLoginForm;
import app.state.SocialLinkState;

/**
 * Presenter for the settings screen. Each view intent is mapped to one AccountInteractor call, and
 * every result is delivered to render as a SocialLinkState.
 */
public final class AppSettingsPresenter extends c<AppSettingsView, SocialLinkState> {

    private final AccountInteractor interactor;

    public AppSettingsPresenter(AccountInteractor interactor) {
        r_2.e(interactor, "interactor");
        this.interactor = interactor;
    }

    @Override
    protected void e() {

        final e_2 settings = g(AppSettingsView::settingsIntent).n(m -> loadSettings(this, m));

        final e_2 notificationSettings = g(AppSettingsView::stayLoggedInIntent).n(m -> updateStayLoggedIn(this, m));

        final e_2 fingerPrintIntentState = g(AppSettingsView::fingerPrintIntent).n(m -> updateFingerPrint(this, m));

        final e_2 unlinkFacebookState = g(AppSettingsView::unlinkFacebookIntent).n(m -> unlinkFacebook(this, m));

        final e_2 unlinkGoogleState = g(AppSettingsView::unlinkGoogleIntent).n(m -> unlinkGoogle(this, m));

        final e_2 unlinkAppleState = g(AppSettingsView::unlinkAppleIntent).n(m -> unlinkApple(this, m));

        final e_2 userProfileState = g(AppSettingsView::userProfileIntent).n(m -> loadUserProfile(this, m));

        final e_2 linkSocialState = g(AppSettingsView::linkSocialIntent).n(m -> linkSocial(this, m));

        final e_2 handleAppleAuthState = g(AppSettingsView::appleAuthTokenIntent).n(m -> executeAppleAuthToken(this, m));

        // Every stream built above must also appear in this list. A stream left out has no path to
        // render here.
        i(e_2.x(
                settings,
                notificationSettings,
                fingerPrintIntentState,
                userProfileState,
                unlinkFacebookState,
                unlinkGoogleState,
                unlinkAppleState,
                linkSocialState,
                handleAppleAuthState
        ), AppSettingsView::render);
    }

    /**
     * The emitted String is not used; any emission reloads the settings.
     */
    private static f_2 loadSettings(AppSettingsPresenter presenter, String m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.getSettings();
    }

    /**
     * The Boolean is passed on unchanged as the new stay-logged-in value.
     */
    private static f_2 updateStayLoggedIn(AppSettingsPresenter presenter, Boolean m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.updateStayLoggedIn(m);
    }

    private static f_2 updateFingerPrint(AppSettingsPresenter presenter, Boolean m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.updateFingerPrint(m);
    }

    /**
     * The String payload is ignored, so any emission unlinks the account. The three unlink helpers
     * behave the same way.
     */
    private static f_2 unlinkFacebook(AppSettingsPresenter presenter, String m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.unlinkFacebook();
    }

    private static f_2 unlinkGoogle(AppSettingsPresenter presenter, String m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.unlinkGoogle();
    }

    private static f_2 unlinkApple(AppSettingsPresenter presenter, String m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.unlinkApple();
    }

    private static f_2 loadUserProfile(AppSettingsPresenter presenter, String m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.getUserProfile();
    }

    /**
     * The whole form is handed to the interactor, which decides which provider it links.
     */
    private static f_2 linkSocial(AppSettingsPresenter presenter, SocialLoginForm m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.linkSocial(m);
    }

    private static f_2 executeAppleAuthToken(AppSettingsPresenter presenter, AppleLoginRequest m) {
        r_2.e(presenter, "this$0");
        r_2.e(m, "it");
        return presenter.interactor.executeAppleAuthToken(m);
    }
}
