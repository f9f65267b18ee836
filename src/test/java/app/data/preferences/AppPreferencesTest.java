/*
 * Writes values through AppPreferences directly, through SessionRepository and through
 * SettingsRepository, all sharing one AppPreferences on the Robolectric application, then reads
 * each back. In each test the values are written together before they are read, so two values
 * sharing a key would show up as one overwriting the other, and a value stored under the wrong
 * type would fail on read.
 */
package app.data.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import api.response.AppSettingsResponse;
import app.model.Country;
import app.model.CountryCode;
import app.model.Nationality;
import app.repository.SessionRepository;
import app.repository.SettingsRepository;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sg.com.talbera.data.database.entity.DatabaseHolder;

/** Each stored value reads back under the key and type it was written with. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    /**
     * A field initialiser, so each test instance builds its own AppPreferences on the Robolectric
     * application.
     */
    private final AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void sessionTokensKeepTheirOwnKeys() {
        SessionRepository session = new SessionRepository(preferences);
        // The device token is written through AppPreferences.setToken but read through
        // SessionRepository.getDeviceToken, so both must use the same key.
        preferences.setToken("push-1");
        // The session JWT and the biometric JWT both hold "Bearer ..." strings; their distinct
        // values show neither overwrites the other.
        session.saveJwt("Bearer jwt");
        session.saveRefreshToken("Bearer refresh");
        session.saveSecurityToken("security");
        session.saveBiometricJwt("Bearer bio");

        assertEquals("Bearer jwt", session.getJwt());
        assertEquals("Bearer refresh", session.getRefreshToken());
        assertEquals("push-1", session.getDeviceToken());
        assertEquals("security", session.getSecurityToken());
        assertEquals("Bearer bio", session.getBiometricJwt());
    }

    @Test
    public void countriesCodesAndNationalitiesKeepTheirOwnLists() {
        // Each list holds one item with a distinct field read back below, so swapping keys or
        // types among the three lists fails on read.
        preferences.setHistory(Collections.singletonList(new CountryCode(1, "65")));
        preferences.setCardList(Collections.singletonList(new Country("SG", "SG", "SGP", "Singapura", "Singapore")));
        preferences.setOrders(Collections.singletonList(new Nationality(7, "Singaporean", "SG")));

        assertEquals("65", preferences.getHistory().get(0).getCode());
        assertEquals("Singapore", preferences.getCards().get(0).getFullNameEnglish());
        assertEquals("Singaporean", preferences.getOrders().get(0).getName());
    }

    @Test
    public void settingsFlagsAndLegalLinksReadBack() {
        SettingsRepository settings = new SettingsRepository(new DatabaseHolder(RuntimeEnvironment.getApplication()), preferences);
        // Before resetFirstLaunch is called, the first-launch flag reads true.
        assertTrue(settings.observeFirstLaunched().blockingFirst());

        settings.setStayLoggedIn(true);
        settings.setFingerprintSettings(true);
        settings.resetFirstLaunch();
        settings.markLoggedIn();
        // isEmailSaved is called with the address, which getSavedEmail returns below.
        settings.isEmailSaved("member@example.com");
        // Five link fields get distinct text and the sixth is null, so the assembled settings show
        // whether each saver wrote its own field.
        AppSettingsResponse links = new AppSettingsResponse("about", "terms", "privacy", "conditions", "egv", null);
        settings.saveAboutUsUrl(links);
        settings.saveTermsOfUseUrl(links);
        settings.savePrivacyPolicyUrl(links);
        settings.saveTermsUrl(links);
        settings.saveTermsAndCondition(links);

        assertTrue(settings.observeStayLoggedIn().blockingFirst());
        assertTrue(settings.observeFingerprintEnabled().blockingFirst());
        assertFalse(settings.observeFirstLaunched().blockingFirst());
        assertTrue(settings.observeHasLoggedIn().blockingFirst());
        assertEquals("member@example.com", settings.getSavedEmail());
        // observeSettings assembles one AppSettingsResponse from the stored links; each getter
        // must return the text given in its constructor position.
        AppSettingsResponse stored = settings.observeSettings().blockingFirst();
        assertEquals("about", stored.getAboutUs());
        assertEquals("terms", stored.getTermsOfUse());
        assertEquals("privacy", stored.getPrivacyPolicy());
        assertEquals("conditions", stored.getTermsAndCondition());
        assertEquals("egv", stored.getEgvTermsAndConditions());
    }
}
