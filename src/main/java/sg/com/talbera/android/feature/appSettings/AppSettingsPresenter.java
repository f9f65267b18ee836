package sg.com.talbera.android.feature.appSettings;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

import app.usecase.AccountInteractor;
import api.response.AppleLoginRequest;
import app.forms.SocialLoginForm;
import app.state.SocialLinkState;

/**
 * Presenter for the settings screen. Each view intent is mapped to one AccountInteractor call, and
 * every result is delivered to render as a SocialLinkState.
 */
public final class AppSettingsPresenter extends MviBasePresenter<AppSettingsView, SocialLinkState> {

    private final AccountInteractor interactor;

    public AppSettingsPresenter(AccountInteractor interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    @Override
    protected void e() {

        final Observable settings = g(AppSettingsView::settingsIntent).n(m -> loadSettings(this, m));

        final Observable notificationSettings = g(AppSettingsView::stayLoggedInIntent).n(m -> updateStayLoggedIn(this, m));

        final Observable fingerPrintIntentState = g(AppSettingsView::fingerPrintIntent).n(m -> updateFingerPrint(this, m));

        final Observable unlinkFacebookState = g(AppSettingsView::unlinkFacebookIntent).n(m -> unlinkFacebook(this, m));

        final Observable unlinkGoogleState = g(AppSettingsView::unlinkGoogleIntent).n(m -> unlinkGoogle(this, m));

        final Observable unlinkAppleState = g(AppSettingsView::unlinkAppleIntent).n(m -> unlinkApple(this, m));

        final Observable userProfileState = g(AppSettingsView::userProfileIntent).n(m -> loadUserProfile(this, m));

        final Observable linkSocialState = g(AppSettingsView::linkSocialIntent).n(m -> linkSocial(this, m));

        final Observable handleAppleAuthState = g(AppSettingsView::appleAuthTokenIntent).n(m -> executeAppleAuthToken(this, m));

        // Every stream built above must also appear in this list. A stream left out has no path to
        // render here.
        i(Observable.mergeArray(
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
    private static ObservableSource loadSettings(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.getSettings();
    }

    /**
     * The Boolean is passed on unchanged as the new stay-logged-in value.
     */
    private static ObservableSource updateStayLoggedIn(AppSettingsPresenter presenter, Boolean m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.updateStayLoggedIn(m);
    }

    private static ObservableSource updateFingerPrint(AppSettingsPresenter presenter, Boolean m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.updateFingerPrint(m);
    }

    /**
     * The String payload is ignored, so any emission unlinks the account. The three unlink helpers
     * behave the same way.
     */
    private static ObservableSource unlinkFacebook(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.unlinkFacebook();
    }

    private static ObservableSource unlinkGoogle(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.unlinkGoogle();
    }

    private static ObservableSource unlinkApple(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.unlinkApple();
    }

    private static ObservableSource loadUserProfile(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.getUserProfile();
    }

    /**
     * The whole form is handed to the interactor, which decides which provider it links.
     */
    private static ObservableSource linkSocial(AppSettingsPresenter presenter, SocialLoginForm m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.linkSocial(m);
    }

    private static ObservableSource executeAppleAuthToken(AppSettingsPresenter presenter, AppleLoginRequest m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.executeAppleAuthToken(m);
    }
}
