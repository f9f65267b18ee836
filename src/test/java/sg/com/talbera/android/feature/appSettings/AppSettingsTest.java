/*
 * Checks the app settings screen: linking and unlinking Google, Facebook and Apple accounts, the
 * stay logged in switch and fingerprint login. Results are read from the switches, on-screen
 * messages or the stored UserState. Provider sign-ins are steered through system properties set
 * before a switch is tapped, and providerAnswers returns an OK result to the activity the switch
 * started. Several tests reopen the screen to show a change was saved and not only displayed. The
 * last test runs the screen without a session and expects it to hand over to login and finish.
 */
package sg.com.talbera.android.feature.appSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.CompoundButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import model.UserState;
import sg.com.talbera.android.account.AccountTabTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;

/** Job 37: linked accounts (Google, Facebook, Apple), stay logged in and fingerprint login. */
public class AppSettingsTest extends AccountTabTest {

    @After
    public void forgetTheProviders() {
        // System properties outlive a test, so any a test set are cleared to keep one test's
        // provider answer out of the next.
        System.clearProperty("facebook.login.token");
        System.clearProperty("google.signin.email");
        System.clearProperty("google.signin.idToken");
    }

    private AppSettingsActivity settingsOf(String email, String password) {
        signIn(email, password);
        AppSettingsActivity screen = open(AppSettingsActivity.class);
        await("the linked accounts", () -> screen.findViewById(R.id.linkedAccountsLayout).isShown());
        return screen;
    }

    private static boolean on(Activity screen, int id) {
        // The id must name a CompoundButton; any other view type makes the cast throw.
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /** The provider's sign-in screen that the switch opened answers OK. */
    private void providerAnswers(AppSettingsActivity screen) {
        // A switch must already have started an activity for result; otherwise this is null and
        // the next line fails.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    @Test
    public void facebookIsLinkedAndGoogleUnlinked() {
        AppSettingsActivity screen = settingsOf("bob@example.com", "Bob12345");
        // The second member starts with Google linked and Facebook not.
        assertTrue(on(screen, R.id.googleSwitch));
        assertFalse(on(screen, R.id.facebookSwitch));

        // The token is set before the switch is tapped so it is in place when the provider's
        // result comes back.
        System.setProperty("facebook.login.token", "facebook.bob.0002");
        click(screen, R.id.facebookSwitch);
        providerAnswers(screen);
        await("the Facebook link", () -> shows(screen, "Facebook account link successful."));
        assertTrue(on(screen, R.id.facebookSwitch));

        click(screen, R.id.googleSwitch);
        // Unlinking asks for confirmation first, and answering yes lets it go through.
        answerDialog(true);
        await("the Google unlink", () -> !on(screen, R.id.googleSwitch)
                && shows(screen, app.getString(R.string.message_unlink_account_success, "Google")));

        // A fresh screen loads the links again, which shows they were saved rather than only
        // toggled on the first screen.
        AppSettingsActivity again = open(AppSettingsActivity.class);
        await("the saved links", () -> again.findViewById(R.id.linkedAccountsLayout).isShown()
                && on(again, R.id.facebookSwitch) && !on(again, R.id.googleSwitch));
    }

    @Test
    public void appleIsLinkedThroughItsWebSignIn() {
        AppSettingsActivity screen = settingsOf("bob@example.com", "Bob12345");
        assertFalse(on(screen, R.id.appleSwitch));

        click(screen, R.id.appleSwitch);
        // The Apple link goes through a web sign-in, which is completed here by a redirect
        // carrying an authorisation code.
        appleRedirects("code=apple-code-new");

        await("the Apple link", () -> shows(screen, "Apple account link successful.") && on(screen, R.id.appleSwitch));
    }

    @Test
    public void stayLoggedInIsKept() {
        AppSettingsActivity screen = settingsOf("bob@example.com", "Bob12345");
        await("the login settings", () -> screen.findViewById(R.id.settingsLayout).isShown());
        assertFalse(on(screen, R.id.stayLoggedInSwitch));

        click(screen, R.id.stayLoggedInSwitch);
        // The setting is judged by the stored UserState and not only by the switch's checked
        // state.
        await("the setting to be kept", () -> get(UserState.class).isStayLoggedIn());

        AppSettingsActivity again = open(AppSettingsActivity.class);
        await("the login settings", () -> again.findViewById(R.id.settingsLayout).isShown());
        assertTrue(on(again, R.id.stayLoggedInSwitch));
        // Turning on stay logged in leaves fingerprint login off.
        assertFalse(on(again, R.id.fingerprintSwitch));
    }

    private AppSettingsActivity withAFingerprint() {
        // Fingerprint login is made available before the screen opens: hardware detected, one
        // enrolled finger, the fingerprint feature declared and the biometric permission granted,
        // so the screen sees all of them when it loads.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_BIOMETRIC);
        AppSettingsActivity screen = settingsOf("bob@example.com", "Bob12345");
        await("the login settings", () -> screen.findViewById(R.id.settingsLayout).isShown());
        return screen;
    }

    @Test
    public void fingerprintLoginIsTurnedOnAfterTheFingerAndOff() {
        AppSettingsActivity screen = withAFingerprint();
        assertTrue(screen.findViewById(R.id.fingerprintSwitch).isShown());

        click(screen, R.id.fingerprintSwitch);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Turning fingerprint login on must also leave a non-empty display name in the stored
        // state.
        await("fingerprint login to be on", () -> get(UserState.class).isOnFingerprint() && !get(UserState.class).getDisplayName().isEmpty());

        click(screen, R.id.fingerprintSwitch);
        await("fingerprint login to be off", () -> !get(UserState.class).isOnFingerprint());
    }

    @Test
    public void anUnrecognisedFingerLeavesTheSwitchAsTheSettingIs() {
        AppSettingsActivity screen = withAFingerprint();
        click(screen, R.id.fingerprintSwitch);
        ShadowBiometricPrompt.failCurrentSessionOnce();
        idle();
        // After one failed attempt the prompt may still be open; if it is, a successful finger
        // completes it so no session is left pending.
        if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully(); // the next finger
        }
        settle();

        // Whatever the prompt's outcome, the switch must match the stored setting.
        assertEquals(get(UserState.class).isOnFingerprint(), on(screen, R.id.fingerprintSwitch));
    }

    @Test
    public void aGoogleAccountOfAnotherMemberIsNotLinked() {
        AppSettingsActivity screen = settingsOf("alice@example.com", "Alice1234");
        // The first member starts without Google linked.
        assertFalse(on(screen, R.id.googleSwitch));

        // The Google sign-in answers with the second member's account, which the first test shows
        // is already linked to that member, so linking it here must fail.
        System.setProperty("google.signin.email", "bob@example.com");
        System.setProperty("google.signin.idToken", "google.bob.0001");
        click(screen, R.id.googleSwitch);
        providerAnswers(screen);

        awaitWhileTimePasses("the refusal", () -> shows(screen, "Google account link failed."));
        assertFalse(on(screen, R.id.googleSwitch));
    }

    @Test
    public void cancellingTheUnlinkKeepsTheAccountLinked() {
        AppSettingsActivity screen = settingsOf("alice@example.com", "Alice1234");
        assertTrue(on(screen, R.id.appleSwitch));

        click(screen, R.id.appleSwitch);
        // The switch flips off as soon as it is tapped, before the confirmation is answered.
        assertFalse(on(screen, R.id.appleSwitch));
        // Declining the confirmation must put the switch back on.
        answerDialog(false);

        assertTrue(on(screen, R.id.appleSwitch));
        AppSettingsActivity again = open(AppSettingsActivity.class);
        await("the links", () -> again.findViewById(R.id.linkedAccountsLayout).isShown() && on(again, R.id.appleSwitch));
    }

    @Test
    public void withoutASessionTheScreenSendsToLogin() {
        // Without a member each failed settings load asks again until the screen is gone, so the
        // main looper is not run while it is open.
        ActivityController<AppSettingsActivity> screen = Robolectric.buildActivity(AppSettingsActivity.class).create().start();

        // With no session, creating and starting the screen is enough for it to start login and
        // finish itself.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.get().isFinishing());
        // The controller is stopped and destroyed so the unresumed activity does not stay alive
        // after the test.
        screen.stop().destroy();
    }
}
