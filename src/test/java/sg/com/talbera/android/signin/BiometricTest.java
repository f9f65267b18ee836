/*
 * Checks fingerprint login. Before each test the device is given the fingerprint feature, detected
 * hardware, one enrolled print and the biometric permission. After a Google sign-in, setUp enables
 * fingerprint login, answers the prompt with success and stores a biometric token. The login
 * screen then offers the fingerprint path, which signs in and opens Main. Password login offers
 * the setup only until fingerprint login is on. With no enrolled print, enabling shows an error
 * text.
 */
package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.biometric.PromptAnswer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.data.preferences.AppPreferences;
import app.profile.api.SettingsApi;
import app.usecase.MainViewUseCase;
import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.SessionManager;
import sg.com.talbera.android.feature.fingerprintSetup.FingerprintSetupActivity;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 24: fingerprint login is set up after a sign-in and then logs the member in with its token. */
public class BiometricTest extends SignInTest {

    /**
     * Runs before each test. Without the feature flag, the detected hardware and an enrolled
     * print, the setup and login screens would not offer fingerprint login.
     */
    @Before
    public void fingerprintDevice() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC);
    }

    /**
     * Signs in with Google, follows to the setup screen, taps enable, answers the prompt with
     * success and drains the main looper. The caller then waits for the success view.
     */
    private FingerprintSetupActivity setUp() {
        signInWithGoogle("bob@gmail.example", "google.bob.0001");
        FingerprintSetupActivity setup = follow(FingerprintSetupActivity.class);
        click(setup, R.id.enableButton);
        PromptAnswer.succeed(setup);
        idle();
        return setup;
    }

    @Test
    public void aFingerprintSetUpAfterSignInLogsTheMemberInLater() {
        FingerprintSetupActivity setup = setUp();
        // The success title may appear only after time passes, so this wait also advances time.
        awaitWhileTimePasses("the setup to succeed", () -> setup.findViewById(R.id.successTitleText).getVisibility() == View.VISIBLE);
        // The stored biometric token is read back through AppPreferences.getDisplayName and must
        // begin with "Bearer bio".
        String biometricToken = new AppPreferences(app).getDisplayName();
        assertTrue(biometricToken.startsWith("Bearer bio"));
        click(setup, R.id.doneButton);
        // blockingFirst on the member state runs what Main asks for first, so the member counts as
        // having logged in before the login screen is opened.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        get(MainViewUseCase.class).getMemberState().blockingFirst(); // what Main asks first: the member has logged in

        LoginActivity login = open(LoginActivity.class);
        // The fingerprint option is waited on because the login screen shows it only after it
        // finds the stored token.
        await("the fingerprint login", () -> login.findViewById(R.id.layoutUseBiometrics).getVisibility() == View.VISIBLE);
        click(login, R.id.tvBiometrics);
        PromptAnswer.succeed(login);
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SessionManager.isLoggedIn(app));
    }

    @Test
    public void aPasswordLoginOffersTheSetupToAMemberWhoHasUsedTheAppHereUnlessFingerprintLoginIsOn() {
        // Signing in and then reading the member state marks the member as having used the app
        // here. Only after that does a password login lead to the setup screen.
        signIn("alice@example.com", "Alice1234");
        get(MainViewUseCase.class).getMemberState().blockingFirst(); // Main marks that the member has logged in here
        passwordLogin("alice@example.com", "Alice1234");
        // setMuted(true) on SettingsApi switches fingerprint login on. The same password login
        // then goes straight to Main.
        assertEquals(FingerprintSetupActivity.class.getName(), nextStarted().getComponent().getClassName());

        get(SettingsApi.class).setMuted(true).blockingFirst(); // fingerprint login on
        passwordLogin("alice@example.com", "Alice1234");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void withoutAnEnrolledFingerprintTheSetupSaysSo() {
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        // Zero enrolled prints. The Google sign-in then leads to Main instead of the setup screen,
        // so the setup is opened directly.
        sensor.setDefaultFingerprints(0);
        signInWithGoogle("bob@gmail.example", "google.bob.0001");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        FingerprintSetupActivity setup = open(FingerprintSetupActivity.class);
        click(setup, R.id.enableButton);
        awaitShown(setup, "FRONTEND: Please setup fingerprint before enable this setting");
    }
}
