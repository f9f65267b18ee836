/*
 * Checks the membership tier screen and where its links lead, once reached from Home's member card
 * info and once opened directly. The screen holds the two tiers in a ViewPager, with Privilege at
 * page 0 and Insider at page 1. The login and sign-up buttons start LoginActivity and finish the
 * tier screen, while the more-details link opens a web page and leaves the tier screen open.
 */
package sg.com.talbera.android.feature.memberTierInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import sg.com.talbera.android.MemberTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 27: the membership tiers, opened from Home: the Privilege and Insider tabs and their links. */
public class MemberTierInfoJobTest extends MemberTest {

    @Test
    public void theTiersFromHomeShowBothTabsAndTheInsiderLoginLeadsToLogin() {
        // No sign-in, so main opens as a guest, with master data loaded first.
        masterData();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.txtMemberCardInfo);
        MemberTierInfoActivity tiers = open(nextStarted(), MemberTierInfoActivity.class);

        for (String text : new String[] {"Talbera membership", "Privilege members earn points and eRebates on every purchase.",
                "Benefits", "Rebates", "Fee", "Sign up now", "More details"}) {
            // The assertion message names the text that was not found.
            assertTrue(text, shows(tiers, text));
        }
        click(tiers, R.id.tvInsiderMember);
        // Clicking the Insider title moves the pager to page 1.
        assertEquals(1, ((ViewPager) tiers.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(shows(tiers, "Insider members enjoy member prices and can upgrade to Privilege at any time."));
        click(tiers, R.id.btnLogin);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tiers.isFinishing());
    }

    @Test
    public void aPrivilegeTabsLinksOpenTheMemberCardPageOrLogin() {
        MemberTierInfoActivity tiers = open(MemberTierInfoActivity.class);

        click(tiers, R.id.moreDetailsText);
        Intent page = nextStarted();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.shop.example/member-card/", page.getDataString());
        // The web page opens over the tier screen, so the screen is not finished, unlike the login
        // routes.
        assertFalse(tiers.isFinishing());
        click(tiers, R.id.signUpButton);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tiers.isFinishing());
    }
}
