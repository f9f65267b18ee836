/*
 * Connects each user action on the app settings screen to an account call and shows the results on
 * screen. `bindIntents` turns each of the nine view intent streams into an `AccountInteractor`
 * call through a static helper. It merges the resulting state streams into one stream and hands
 * every emitted `SocialLinkState` to `AppSettingsView.render`. The interactor field is the only
 * state and is set once in the constructor. The view supplies the streams, and the base presenter
 * subscribes to them when it binds the intents.
 */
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
 * The view type supplies the intent streams, and `SocialLinkState` is the single state type that
 * every branch must emit for `render` to accept it.
 */
public final class AppSettingsPresenter extends MviBasePresenter<AppSettingsView, SocialLinkState> {

    /**
     * This is the sole source of the streams that are rendered. Each helper below delegates to it,
     * so a change of interactor behaviour shows up directly on screen.
     */
    private final AccountInteractor interactor;

    public AppSettingsPresenter(AccountInteractor interactor) {
        // A null interactor fails here at construction rather than later, inside a stream callback
        // where the failure would be harder to trace.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        this.interactor = interactor;
    }

    /**
     * Called by the Mosby base presenter when the view is bound. Intent streams must be created
     * through `intent(...)` here so that the base class can hold and rebind them across view
     * reattachment.
     */
    @Override
    protected void bindIntents() {

        // `flatMap` subscribes to every inner stream and keeps earlier ones running. Two quick
        // triggers therefore produce two loads whose results may arrive in either order.
        final Observable settings = intent(AppSettingsView::settingsIntent).flatMap(m -> loadSettings(this, m));

        final Observable notificationSettings = intent(AppSettingsView::stayLoggedInIntent).flatMap(m -> updateStayLoggedIn(this, m));

        final Observable fingerPrintIntentState = intent(AppSettingsView::fingerPrintIntent).flatMap(m -> updateFingerPrint(this, m));

        final Observable unlinkFacebookState = intent(AppSettingsView::unlinkFacebookIntent).flatMap(m -> unlinkFacebook(this, m));

        final Observable unlinkGoogleState = intent(AppSettingsView::unlinkGoogleIntent).flatMap(m -> unlinkGoogle(this, m));

        final Observable unlinkAppleState = intent(AppSettingsView::unlinkAppleIntent).flatMap(m -> unlinkApple(this, m));

        final Observable userProfileState = intent(AppSettingsView::userProfileIntent).flatMap(m -> loadUserProfile(this, m));

        final Observable linkSocialState = intent(AppSettingsView::linkSocialIntent).flatMap(m -> linkSocial(this, m));

        final Observable handleAppleAuthState = intent(AppSettingsView::appleAuthTokenIntent).flatMap(m -> executeAppleAuthToken(this, m));

        // The merge interleaves all nine branches into one state stream. Whichever branch emits
        // last decides what `render` shows, and an error from any branch reaches the merged
        // stream.
        subscribeViewState(Observable.mergeArray(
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
     * The helpers are static and take the presenter explicitly. The `String` payload is only
     * null-checked and otherwise ignored, so any emitted value triggers the same `loadProfileData`
     * call.
     */
    private static ObservableSource loadSettings(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.loadProfileData();
    }

    /**
     * The toggle value is passed through unchanged, so `true` and `false` both reach
     * `updateNotificationSettings` as given.
     */
    private static ObservableSource updateStayLoggedIn(AppSettingsPresenter presenter, Boolean m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.updateNotificationSettings(m);
    }

    /**
     * The fingerprint flag is forwarded to the interactor's `loadSettings`, which receives the
     * `Boolean` as its argument.
     */
    private static ObservableSource updateFingerPrint(AppSettingsPresenter presenter, Boolean m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.loadSettings(m);
    }

    /**
     * The payload is ignored. This intent runs `loadUserAvatar` on the interactor.
     */
    private static ObservableSource unlinkFacebook(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.loadUserAvatar();
    }

    /**
     * The payload is ignored. This intent runs `loadUserEmail` on the interactor.
     */
    private static ObservableSource unlinkGoogle(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.loadUserEmail();
    }

    /**
     * The payload is ignored. This intent runs `loadUserProfile` on the interactor.
     */
    private static ObservableSource unlinkApple(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.loadUserProfile();
    }

    /**
     * The payload is ignored. The profile intent runs `loadMemberDetails`.
     */
    private static ObservableSource loadUserProfile(AppSettingsPresenter presenter, String m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.loadMemberDetails();
    }

    /**
     * The form emitted by the view is passed whole to `linkSocialAccount`, so its content is
     * decided entirely by the view.
     */
    private static ObservableSource linkSocial(AppSettingsPresenter presenter, SocialLoginForm m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.linkSocialAccount(m);
    }

    /**
     * The Apple request from the view goes straight into the interactor's `signIn`, and the
     * resulting state is rendered like every other branch.
     */
    private static ObservableSource executeAppleAuthToken(AppSettingsPresenter presenter, AppleLoginRequest m) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(m, "it");
        return presenter.interactor.signIn(m);
    }
}
