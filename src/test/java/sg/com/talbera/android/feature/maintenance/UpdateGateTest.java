/*
 * Checks the version gate that start-up applies from the master_data_v3 settings: maintenance, a
 * forced update and an optional one, plus the version comparison itself. masterData writes those
 * settings as JSON to a temporary file and points the firebase.database.file system property at
 * it. Each test calls it before opening SplashActivity and may call it again to change what a
 * later load sees; the @After method clears the property. shown and dialogText search the dialogs
 * Robolectric recorded as shown for an open one whose text contains the given words.
 */
package sg.com.talbera.android.feature.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.profile.api.SettingsApi;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.FormHelper;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.splash.SplashActivity;

/** Job 2: master_data_v3 puts the app under maintenance, forces an update or offers one. */
public class UpdateGateTest extends AppTest {

    /**
     * Only maintenance and the two versions vary. The title, messages and store URL are fixed so
     * the tests can look for them, and the temp file is deleted when the JVM exits.
     */
    private void masterData(boolean maintenance, String forceVersion, String currentVersion) throws Exception {
        File file = File.createTempFile("firebase", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"master_data_v3\": {\"android_maintenance\": " + maintenance
                + ", \"android_maintenance_title\": \"Back soon\", \"android_maintenance_message\": \"We are upgrading the system.\""
                + ", \"android_force_update_version\": \"" + forceVersion + "\", \"android_current_version\": \"" + currentVersion + "\""
                + ", \"android_update_message\": \"A better app is out.\", \"android_force_update_message\": \"This version has ended.\""
                + ", \"android_url\": \"market://details?id=sg.com.talbera.android\"}}").getBytes(StandardCharsets.UTF_8));
        // A second call writes a new file and repoints the property, which is how the retry test
        // switches maintenance off.
        System.setProperty("firebase.database.file", file.getPath());
    }

    @After
    public void usualMasterData() {
        // Clearing the property keeps these settings from reaching tests that run later in the
        // same JVM.
        System.clearProperty("firebase.database.file");
    }

    /**
     * Scans every dialog ever shown and skips closed ones, so an earlier dismissed dialog with the
     * same text is not returned; returns null when none matches.
     */
    private Dialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialogText(dialog).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private String dialogText(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    @Test
    public void maintenanceHoldsTheStartUntilRetryFindsItOver() throws Exception {
        masterData(true, "3.0.5", "3.0.5");
        open(SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        // Clears what the splash started, so the retry check below sees only what the retry itself
        // starts.
        shadowOf(app).clearNextStartedActivities();
        MaintenanceActivity maintenance = open(next, MaintenanceActivity.class);
        assertTrue(shows(maintenance, "Back soon"));
        assertTrue(shows(maintenance, "We are upgrading the system."));

        click(maintenance, R.id.btnRetry);
        // The first retry, with maintenance still on, must start nothing.
        assertEquals("still under maintenance", null, shadowOf(app).getNextStartedActivity());
        masterData(false, "3.0.5", "3.0.5");
        // Maintenance is now off, so the retry sends the user back to the launcher to begin again.
        click(maintenance, R.id.btnRetry);

        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateAsksOnlyForTheUpdateAndOpensTheStore() throws Exception {
        masterData(false, "3.1.0", "3.1.0");
        SplashActivity splash = open(SplashActivity.class);
        await("the update dialog", () -> shown("This version has ended.") != null);
        MaterialDialog dialog = (MaterialDialog) shown("This version has ended.");
        // A forced update dialog cannot be dismissed.
        assertFalse(shadowOf(dialog).isCancelable());

        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=sg.com.talbera.android", store.getDataString());
        assertTrue(splash.isFinishing());
        // The settings' about-us link is still empty, which shows the start stopped at the dialog
        // before the rest of the master data was stored.
        assertTrue("the start went no further", get(SettingsApi.class).getIdentity().blockingFirst().getAboutUs().isEmpty());
    }

    @Test
    public void anOptionalUpdateIsOfferedOnTheMainScreenAndCanBeCancelled() throws Exception {
        // The forced version is below the current one, and the test shows this leads to an offer
        // on the main screen rather than a block at the splash.
        masterData(false, "3.0.0", "3.2.0");
        signIn("alice@example.com", "Alice1234");
        get(SettingsApi.class).isHidden();
        open(SplashActivity.class);
        MainActivity main = open(nextStarted(), MainActivity.class);
        await("the update dialog", () -> shown("A better app is out.") != null);
        MaterialDialog dialog = (MaterialDialog) shown("A better app is out.");
        assertTrue(dialogText(dialog).contains("Cancel"));

        DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).performClick();

        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void versionsAreComparedPartByPartAsNumbers() {
        FormHelper versions = FormHelper.INSTANCE;
        // 3.0.10 counts as newer while 3.0.5 does not, which only holds if each part is compared
        // as a number, since as text 10 sorts before 5.
        assertTrue(versions.isUpdateRequired("3.0.10"));
        assertTrue(versions.isUpdateRequired("3.1"));
        assertTrue(versions.isUpdateRequired("4.0.0"));
        assertFalse(versions.isUpdateRequired("3.0.5"));
        assertFalse(versions.isUpdateRequired("2.9.9"));
        // Text that is not a version does not require an update.
        assertFalse("not a version", versions.isUpdateRequired("latest"));
    }
}
