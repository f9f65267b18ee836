package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;

import app.profile.api.SettingsApi;
import io.reactivex.schedulers.Schedulers;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.loginPassword.LoginPasswordActivity;
import sg.com.talbera.android.feature.socialNotFoundLink.SocialNotFoundLinkActivity;

/** Steps the sign-in jobs share: following the app from screen to screen, and what a screen says. */
abstract class SignInTest extends AppTest {

    @After
    public void forgetPendingAccounts() {
        System.clearProperty("google.signin.email");
        System.clearProperty("google.signin.idToken");
        System.clearProperty("facebook.login.token");
    }

    /** A Google id token as the sign-in stand-in hands it out: a JWT naming the account and its email. */
    static String googleIdToken(String subject, String email) {
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"sub\":\"" + subject + "\",\"email\":\"" + email + "\"}";
        return base64.encodeToString("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".signature";
    }

    /** The login's email step, then the password step with the password typed and sent. */
    protected LoginPasswordActivity passwordLogin(String email, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.etEmail, email);
        click(login, R.id.buttonContinue);
        LoginPasswordActivity step = follow(LoginPasswordActivity.class);
        type(step, R.id.etPassword, password);
        click(step, R.id.btnLogin);
        return step;
    }

    protected LoginActivity signInWithGoogle(String email, String idToken) {
        System.setProperty("google.signin.email", email);
        System.setProperty("google.signin.idToken", idToken);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btnGoogle);
        shadowOf(login).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
        idle();
        return login;
    }

    protected LoginActivity signInWithFacebook(String token) {
        System.setProperty("facebook.login.token", token);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.btnFacebook);
        shadowOf(login).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
        idle();
        return login;
    }

    /** Signs in with a Facebook account the app does not know, which leads to SocialNotFoundLink. */
    protected SocialNotFoundLinkActivity notFoundWithFacebook(LoginActivity[] login) {
        login[0] = signInWithFacebook("fb-new-0001");
        return follow(SocialNotFoundLinkActivity.class);
    }

    /** The master data (country lists, legal links, banners) that the app's start stores. */
    protected void masterData() {
        get(SettingsApi.class).getSchedule().subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** The screen the app starts next, checked and opened as the app would. */
    protected <A extends Activity> A follow(Class<A> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(next, type);
    }

    /** Hands the finished screen's result back to the screen that opened it for one. */
    protected void returnResult(Activity opener, Activity opened) {
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    /** The screen goes to the background behind another one and comes back to the front. */
    protected void comeBackTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** Waits until the screen shows the text; snackbars appear after a delay. */
    protected void awaitShown(Activity activity, String text) {
        await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return shows(activity, text);
        });
    }

    protected void clickSubmit(Activity activity) {
        click(activity, R.id.btnSubmit);
    }
}
