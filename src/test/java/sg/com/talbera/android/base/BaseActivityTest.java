/*
 * Covers two behaviours shared through the base activity. Screen views are logged under the
 * FirebaseScreenTracker tag and read back from Robolectric's ShadowLog. A session the restarted
 * backend no longer knows, once the member changes tab, must lead to LoginActivity with a cleared
 * task, a "Token Expired." toast and the main screen finishing.
 */
package sg.com.talbera.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.URI;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.network.RetrofitProvider;
import app.profile.api.SettingsApi;
import backend.Backend;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.splash.SplashActivity;
import sg.com.talbera.android.feature.tutorial.TutorialActivity;

/** What every screen does through its base: report itself to analytics (job 7), and end a refused session (job 8). */
public class BaseActivityTest extends AppTest {

    /** What FirebaseScreenTracker logged as it handed each screen view to FirebaseAnalytics.logEvent. */
    private static String screenViews() {
        // Joins every message logged under the tag, one per line, so that a single contains call
        // can look for one screen's entry.
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseScreenTracker")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    @Test
    public void eachScreenWithKeysIsReportedAsAScreenView() {
        // Splash starts the next screen itself, which is opened from its intent; login is then
        // opened explicitly.
        open(SplashActivity.class);
        open(nextStarted(), TutorialActivity.class);
        open(new Intent(app, LoginActivity.class), LoginActivity.class);

        assertTrue(screenViews().contains("ScreenName : landing-screen, ClassName : LoginActivity"));
        // Splash was opened, yet no logged entry may name it.
        assertFalse("the launcher has no key", screenViews().contains("SplashActivity"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSendsTheMemberBackToLogin() throws Exception {
        signIn("bob@example.com", "Bob12345");
        get(SettingsApi.class).isHidden();
        open(SplashActivity.class);
        // The main screen is opened from the intent Splash started for the signed-in member.
        MainActivity main = open(nextStarted(), MainActivity.class);
        // the server restarts and forgets its sessions
        Backend.start(URI.create(System.getProperty(RetrofitProvider.BASE_URL_PROPERTY)).getPort());

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navStores);

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only the FLAG_ACTIVITY_CLEAR_TASK bit is masked out and checked, so other flags on the
        // intent do not matter.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Token Expired.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
