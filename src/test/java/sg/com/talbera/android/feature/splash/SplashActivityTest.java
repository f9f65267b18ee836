/*
 * Checks the launcher: where it sends each kind of start, the master data it stores, and two cases
 * that stop it, a failed integrity check and no network. start opens SplashActivity with an intent
 * and returns the class the splash started next. Calls in sequence therefore see the state earlier
 * starts left, such as the tutorial having been seen. table reads the app's SQLite database
 * directly to confirm the lists were written to storage and not only kept in memory.
 */
package sg.com.talbera.android.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import api.response.AppSettingsResponse;
import app.model.Country;
import app.model.CountryCode;
import app.model.Nationality;
import app.profile.api.SettingsApi;
import app.repository.SettingsRepository;
import model.UserState;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.tutorial.TutorialActivity;

/** The launcher (job 1), its integrity check (job 9) and the master data it refreshes (job 51). */
public class SplashActivityTest extends AppTest {

    /**
     * Only the class name is returned; when extras matter, the test reads the next intent itself.
     */
    private String start(Intent intent) {
        open(intent, SplashActivity.class);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void aFirstStartGoesToTheTutorialALaterOneToLoginAndAMembersToMainWithThePushRedirect() {
        Intent launch = new Intent(app, SplashActivity.class);
        // The first start of a fresh install goes to the tutorial, and the same intent a second
        // time goes to login, so the tutorial shows once.
        assertEquals(TutorialActivity.class.getName(), start(launch));
        assertEquals(LoginActivity.class.getName(), start(launch));

        signIn("bob@example.com", "Bob12345");
        open(new Intent(launch).putExtra("redirectid", "2").putExtra("redirecturl", "https://www.store.example/sale"), SplashActivity.class);
        Intent main = nextStarted();

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash renames the push extras for main: redirectid arrives as type and redirecturl
        // as redirectUrl.
        assertEquals("2", main.getStringExtra("type"));
        assertEquals("https://www.store.example/sale", main.getStringExtra("redirectUrl"));
    }

    @Test
    public void theStartStoresTheMasterData() {
        start(new Intent(app, SplashActivity.class));

        // start returns after the next activity was started, so the settings are already stored
        // and blockingFirst reads them at once.
        AppSettingsResponse urls = get(SettingsRepository.class).observeSettings().blockingFirst();
        assertEquals("https://www.store.example/about-us", urls.getAboutUs());
        assertEquals("https://www.store.example/terms-of-use", urls.getTermsOfUse());
        assertEquals("https://www.store.example/privacy", urls.getPrivacyPolicy());
        assertEquals("https://www.store.example/terms", urls.getTermsAndCondition());
        assertEquals("https://www.store.example/egv-terms", urls.getEgvTermsAndConditions());
        UserState store = get(UserState.class);
        assertEquals("https://www.shop.example/", store.getEcomBanner().getWebUrl());
        assertEquals(Integer.valueOf(30), store.getSettings().getIpc());
        assertEquals(Integer.valueOf(50), store.getSettings().getPlatinum());
        List<String> countries = new ArrayList<>();
        // UserState holds the countries under getCards, the country codes under getHistory and the
        // nationalities under getOrders.
        for (Country country : store.getCards()) {
            countries.add(country.getFullNameEnglish());
        }
        assertEquals("[Singapore, Malaysia, Indonesia, United Kingdom]", countries.toString());
        List<String> codes = new ArrayList<>();
        for (CountryCode code : store.getHistory()) {
            codes.add(code.getCode());
        }
        // The codes come back in numeric order, 44 first.
        assertEquals("sorted by number", "[44, 60, 62, 65]", codes.toString());
        List<String> nationalities = new ArrayList<>();
        for (Nationality nationality : store.getOrders()) {
            nationalities.add(nationality.getName());
        }
        assertEquals("[Singaporean, Malaysian, Indonesian, British]", nationalities.toString());
        // The nationality and contact type tables must hold the same rows, read back in id order.
        assertEquals("[Singaporean, Malaysian, Indonesian, British]", table("select name from nationality order by id"));
        assertEquals("[General enquiry, Membership, E-Gift Vouchers]", table("select name from contactUsType order by id"));
    }

    private String table(String query) {
        List<String> rows = new ArrayList<>();
        // Opens the database read-only and closes both the cursor and the database through
        // try-with-resources; each row contributes its first column.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("isetandb").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0));
            }
        }
        return rows.toString();
    }

    @Test
    public void aDeviceThatFailsTheIntegrityCheckIsToldSoAndGoesNoFurther() {
        // Reporting this installer name for the app makes the integrity check fail.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.sideload");

        SplashActivity splash = open(SplashActivity.class);

        // Lets a second of delayed work run so that the check's result is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(shows(splash, "Security check failed"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // No next activity and empty settings show that the start stopped before the master data
        // was loaded.
        assertTrue(get(SettingsRepository.class).observeSettings().blockingFirst().getAboutUs().isEmpty());
    }

    @Test
    public void offlineAGuestGoesStraightToMainWhileAMemberIsToldThereIsNoNetwork() {
        get(SettingsApi.class).isHidden();
        // With no active network a guest still goes to main, while the member start below is
        // stopped with a message.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(MainActivity.class.getName(), start(new Intent(app, SplashActivity.class)));

        signIn("bob@example.com", "Bob12345");
        SplashActivity splash = open(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(shows(splash, "No network connection detected."));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
