/*
 * Links the login screen to LoginUseCase3 through Mosby's MVI presenter. bindIntents maps each of
 * nine LoginView intent streams to one interactor call with flatMap. It merges the nine result
 * streams and forwards every emitted LoginViewState to LoginView.showState. Five intents pass
 * their value on: the fingerprint-login Boolean, the email String, the two login forms and the
 * Apple request. The other four String intents only trigger a call, and their value is dropped.
 */
package sg.com.talbera.android.feature.login;

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.internal.Intrinsics;

import app.usecase.LoginUseCase3;
import app.forms.LoginForm;
import app.forms.SocialLoginForm;
import api.response.AppleLoginRequest;
import app.state.LoginViewState;

public final class LoginPresenter extends MviBasePresenter<LoginView, LoginViewState> {
    /**
     * The single use case behind all nine intents. Each handler below calls one of its methods.
     */
    private final LoginUseCase3 interactor;

    public LoginPresenter(LoginUseCase3 loginUseCase3) {
        Intrinsics.checkNotNullParameter(loginUseCase3, "interactor");
        this.interactor = loginUseCase3;
    }

    /**
     * A fingerprint intent reloads the remember-me data, and the emitted String is dropped.
     */
    private static final ObservableSource onFingerprintIntent(LoginPresenter loginPresenter, String str) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return loginPresenter.interactor.loadRememberMe();
    }

    /**
     * The Boolean from the view goes unchanged to refreshAccount.
     */
    private static final ObservableSource onFingerprintLoginIntent(LoginPresenter loginPresenter, Boolean bool) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(bool, "it");
        return loginPresenter.interactor.refreshAccount(bool);
    }

    /**
     * Each emission calls resetUserRelatedData. The String only signals the request.
     */
    private static final ObservableSource onEraseUserDataIntent(LoginPresenter loginPresenter, String str) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return loginPresenter.interactor.resetUserRelatedData();
    }

    /**
     * The emitted String is passed as the argument to requestPasswordReset, so its value matters
     * here.
     */
    private static final ObservableSource onCheckEmailIntent(LoginPresenter loginPresenter, String str) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return loginPresenter.interactor.requestPasswordReset(str);
    }

    /**
     * Plain credential login passes the whole LoginForm to signIn.
     */
    private static final ObservableSource onLoginIntent(LoginPresenter loginPresenter, LoginForm loginForm) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(loginForm, "it");
        return loginPresenter.interactor.signIn(loginForm);
    }

    /**
     * Social login uses a separate form type and goes to signInWithForm rather than signIn.
     */
    private static final ObservableSource onSocialLoginIntent(LoginPresenter loginPresenter, SocialLoginForm socialLoginForm) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(socialLoginForm, "it");
        return loginPresenter.interactor.signInWithForm(socialLoginForm);
    }

    /**
     * The resetShowExpireNotification intent maps to enableAutoRenew, and the String is ignored.
     */
    private static final ObservableSource onResetExpireNotificationIntent(LoginPresenter loginPresenter, String str) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return loginPresenter.interactor.enableAutoRenew();
    }

    /**
     * The Apple request object is forwarded as is to submitRequest.
     */
    private static final ObservableSource onAppleAuthTokenIntent(LoginPresenter loginPresenter, AppleLoginRequest appleLoginRequest) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(appleLoginRequest, "it");
        return loginPresenter.interactor.submitRequest(appleLoginRequest);
    }

    /**
     * Each emission reloads the previous user. The String is not used.
     */
    private static final ObservableSource onPreviousUserIntent(LoginPresenter loginPresenter, String str) {
        Intrinsics.checkNotNullParameter(loginPresenter, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        return loginPresenter.interactor.loadUser();
    }

    @Override
    protected void bindIntents() {
        // flatMap keeps earlier interactor streams alive when a new intent arrives. If login is
        // submitted twice, both requests run and their states can interleave.
        Observable fingerprint = intent(LoginView::getFingerprintIntent).flatMap(it -> onFingerprintIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(fingerprint, "intent(LoginView::getFin\u2026ractor.getFingerprint() }");
        Observable fingerprintLogin = intent(LoginView::fingerprintLogin).flatMap(it -> onFingerprintLoginIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(fingerprintLogin, "intent(LoginView::finger\u2026or.fingerprintLogin(it) }");
        Observable eraseUserData = intent(LoginView::eraseUserData).flatMap(it -> onEraseUserDataIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(eraseUserData, "intent(LoginView::eraseU\u2026.resetUserRelatedData() }");
        Observable checkEmail = intent(LoginView::checkEmail).flatMap(it -> onCheckEmailIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(checkEmail, "intent(LoginView::checkE\u2026teractor.checkEmail(it) }");
        Observable login = intent(LoginView::login).flatMap(it -> onLoginIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(login, "intent(LoginView::login)\u2026 { interactor.login(it) }");
        Observable socialLogin = intent(LoginView::socialLogin).flatMap(it -> onSocialLoginIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(socialLogin, "intent(LoginView::social\u2026eractor.socialLogin(it) }");
        Observable resetExpireNotification = intent(LoginView::resetShowExpireNotification).flatMap(it -> onResetExpireNotificationIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(resetExpireNotification, "intent(LoginView::resetS\u2026howExpireNotification() }");
        Observable appleAuthToken = intent(LoginView::appleAuthToken).flatMap(it -> onAppleAuthTokenIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(appleAuthToken, "intent(LoginView::appleA\u2026ecuteAppleAuthToken(it) }");
        Observable previousUser = intent(LoginView::getPreviousUserIntent).flatMap(it -> onPreviousUserIntent(this, it));
        Intrinsics.checkNotNullExpressionValue(previousUser, "intent(LoginView::getPre\u2026actor.getPreviousUser() }");
        // States from all nine streams reach showState in the order they are emitted, not in the
        // order the streams are listed. Under RxJava rules, an error from any one stream ends the
        // merged stream. Mosby holds the latest state and replays it to a reattached view.
        subscribeViewState(Observable.mergeArray(fingerprint, fingerprintLogin, eraseUserData, checkEmail, login, socialLogin, resetExpireNotification, appleAuthToken, previousUser), LoginView::showState);
    }
}
