/*
 * Checks the main tab shell and how it follows push redirects, entering through the launcher
 * unless a test opens MainActivity directly. start opens SplashActivity with the two redirect
 * extras, asserts that it hands over to MainActivity and opens that intent, so the redirect
 * reaches the main screen exactly as the splash passed it. visible finds a shown fragment of a
 * given type in the support fragment manager. tab selects a bottom navigation item and waits for
 * text that tab shows. The redirect ids behave as the tests assert: 1 stays on Home with the
 * banner, 2 selects promotions, 3 starts transaction history and 4 opens the URL in a browser.
 */
package sg.com.talbera.android.feature.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import app.profile.api.SettingsApi;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.account.AccountFragment;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.notification.NotificationActivity;
import sg.com.talbera.android.feature.splash.SplashActivity;
import sg.com.talbera.android.feature.transactionHistory.TransactionHistoryActivity;
import sg.com.talbera.android.feature.tutorial.TutorialMoreActivity;
import sg.com.talbera.android.home.HomeFragment;
import sg.com.talbera.android.promotions.PromotionsFragment;
import sg.com.talbera.android.splash.SplashBannerDialog;

/** The main shell (job 4) and the push redirects it follows (job 6). */
public class MainActivityTest extends AppTest {

    /** A member's start after the tutorial was seen once, with the extras a tapped push gives the launcher. */
    private MainActivity start(String redirectId, String redirectUrl) {
        get(SettingsApi.class).isHidden();
        // The extras use the lowercase names a tapped push puts on the launcher intent; null for
        // both is an ordinary start.
        open(new Intent(app, SplashActivity.class).putExtra("redirectid", redirectId).putExtra("redirecturl", redirectUrl), SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(next, MainActivity.class);
        // Waiting for Home makes sure the tab content has loaded before a test reads it.
        await("the main screen to load", () -> shows(main, "Home"));
        return main;
    }

    /**
     * Returns the first visible fragment of the type, or null when none is visible, so a missing
     * fragment and a hidden one both read as null.
     */
    private static <F extends Fragment> F visible(MainActivity main, Class<F> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private void tab(MainActivity main, int item, String text) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        // Selecting the item is not enough; waiting for the tab's own text confirms its fragment
        // actually loaded content.
        await(text, () -> shows(main, text));
    }

    @Test
    public void aMemberGoesThroughTheTabsSeesTheTakeoverBannerAndTheBell() {
        signIn("bob@example.com", "Bob12345");
        MainActivity main = start(null, null);

        await("the takeover banner", () -> visible(main, SplashBannerDialog.class) != null);
        assertTrue(texts(visible(main, SplashBannerDialog.class).getView()).contains("Year-end sale"));
        // The overlay view turning visible is the unread mark on the bell.
        await("the unread mark", () -> main.findViewById(R.id.iv_loading_overlay).getVisibility() == View.VISIBLE);
        tab(main, R.id.navAccount, "Bob Lim");
        tab(main, R.id.navStores, "Example Mall");
        tab(main, R.id.navPromos, "Fashion offer 1");
        tab(main, R.id.navMore, "How to use the app");
        tab(main, R.id.navHome, "8000000002");

        click(main, R.id.rl_notificationItem);
        assertEquals(NotificationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aGuestTappingAccountStaysOnHomeAndHasNoBell() {
        get(SettingsApi.class).isHidden();
        open(SplashActivity.class);
        // A guest start goes through login, and its back button leads into main without signing
        // in.
        LoginActivity login = open(nextStarted(), LoginActivity.class);
        click(login, R.id.ivSocialBack);
        MainActivity main = open(nextStarted(), MainActivity.class);

        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navAccount);
        // Idling lets any tab switch finish before the checks that Account was refused and Home
        // stayed.
        idle();

        assertTrue(visible(main, HomeFragment.class) != null);
        assertNull(visible(main, AccountFragment.class));
        assertEquals(View.GONE, main.findViewById(R.id.rl_notificationItem).getVisibility());
    }

    @Test
    public void theMoreTabOpensTheTutorialAgain() {
        signIn("bob@example.com", "Bob12345");
        MainActivity main = start(null, null);
        tab(main, R.id.navMore, "How to use the app");

        click(main, R.id.tutorialText);

        assertEquals(TutorialMoreActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPushForTransactionHistoryOpensItOverMainWithoutTheBanner() {
        signIn("bob@example.com", "Bob12345");
        MainActivity main = start("3", "");

        // History is started on top of main rather than replacing it; idling then gives a banner
        // the chance to show, so its absence counts.
        assertEquals(TransactionHistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle();
        assertNull(visible(main, SplashBannerDialog.class));
    }

    @Test
    public void pushRedirectsOpenPromotionsOrTheLinkWhileAHomeOneKeepsTheBanner() {
        signIn("bob@example.com", "Bob12345");
        MainActivity promotions = start("2", "");
        assertEquals(R.id.navPromos, ((BottomNavigationView) promotions.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        await("the promotions", () -> visible(promotions, PromotionsFragment.class) != null);

        // The returned main is not used here; only the browser intent this redirect starts is
        // checked.
        start("4", "https://www.store.example/sale");
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.store.example/sale", browser.getDataString());

        MainActivity home = start("1", "");
        await("the takeover banner", () -> visible(home, SplashBannerDialog.class) != null);
        assertTrue(visible(home, HomeFragment.class) != null);
        // Redirect 1 needs no navigation, so main stays open on Home with the banner.
        assertFalse(home.isFinishing());
    }

    @Test
    public void theTakeoverBannerShowsOncePerStart() {
        signIn("bob@example.com", "Bob12345");
        MainActivity first = start(null, null);
        await("the takeover banner", () -> visible(first, SplashBannerDialog.class) != null);

        // Opening MainActivity directly, not through the launcher, is not a new start, so no
        // banner should appear. The await on the unread mark ensures the screen has loaded before
        // the banner's absence is checked.
        MainActivity again = open(new Intent(app, MainActivity.class), MainActivity.class);
        await("the unread mark", () -> again.findViewById(R.id.iv_loading_overlay).getVisibility() == View.VISIBLE);
        assertNull(visible(again, SplashBannerDialog.class));

        // Going through the launcher again counts as a new start and shows the banner once more.
        MainActivity restarted = start(null, null);
        await("the takeover banner", () -> visible(restarted, SplashBannerDialog.class) != null);
    }
}
