/*
 * Calls IntegrityChecker.INSTANCE.check on the Robolectric application in three states. With no
 * installer recorded it gives UNRELIABLE_SOURCE_DOWNLOAD, and with the Play Store installer it
 * gives GOOD.
 */
package sg.com.talbera.android.apple;

import static org.junit.Assert.assertEquals;

import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;

/** The device and install checks the app runs before it talks to the server (job 9). */
@RunWith(RobolectricTestRunner.class)
public class IntegrityCheckerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onlyAStoreInstallThatIsNotDebuggablePasses() {
        assertEquals("no installer", DeviceThreat.UNRELIABLE_SOURCE_DOWNLOAD, IntegrityChecker.INSTANCE.check(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertEquals(DeviceThreat.GOOD, IntegrityChecker.INSTANCE.check(app));

        // The debuggable flag is added while the store installer is still recorded, so DEBUGGABLE
        // must win over a good install source.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertEquals(DeviceThreat.DEBUGGABLE, IntegrityChecker.INSTANCE.check(app));
    }
}
