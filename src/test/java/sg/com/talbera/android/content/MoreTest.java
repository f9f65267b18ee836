/*
 * Checks every More entry for a member and for a guest. For a member, each screen entry starts its
 * activity and each link entry fires ACTION_VIEW with a fixed address. For a guest, delete-account
 * stays gone and tapping about-us starts nothing. tap clicks and returns the started intent;
 * screen adds a class check and link adds an action check.
 */
package sg.com.talbera.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.accoutDelete.AccountDeleteActivity;
import sg.com.talbera.android.feature.contactUs.ContactUsActivity;
import sg.com.talbera.android.feature.faq.FaqActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.newsletter.NewsletterActivity;
import sg.com.talbera.android.feature.tutorial.TutorialMoreActivity;

/** Job 48: every link of the More tab. */
public class MoreTest extends ContentTest {

    private Intent tap(MainActivity main, int id) {
        click(main, id);
        return nextStarted();
    }

    private Intent screen(MainActivity main, int id, Class<?> type) {
        Intent started = tap(main, id);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private String link(MainActivity main, int id) {
        Intent started = tap(main, id);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void everyLinkOfMoreOpensItsScreenOrPage() {
        signIn("alice@example.com", "Alice1234");
        MainActivity main = mainOnTab(R.id.navMore);
        screen(main, R.id.newsletterText, NewsletterActivity.class);
        screen(main, R.id.faqText, FaqActivity.class);
        screen(main, R.id.contactUsText, ContactUsActivity.class);
        screen(main, R.id.tutorialText, TutorialMoreActivity.class);
        // Delete-account only becomes visible once the account status arrives; the guest test
        // waits for the same view to become GONE instead.
        await("the delete-account entry", () -> main.findViewById(R.id.deleteAccountText).getVisibility() == View.VISIBLE);
        screen(main, R.id.deleteAccountText, AccountDeleteActivity.class);

        // The view ids do not match their targets: primaryContactText opens about-us,
        // phoneNumberText opens terms of use, and secondaryContactText opens privacy.
        assertEquals("https://www.store.example/about-us", link(main, R.id.primaryContactText));
        assertEquals("https://www.store.example/terms-of-use", link(main, R.id.phoneNumberText));
        assertEquals("https://www.store.example/privacy", link(main, R.id.secondaryContactText));
        assertEquals("https://www.store.example/", link(main, R.id.websiteText));
        assertEquals("https://www.facebook.com/examplestore/", link(main, R.id.facebookIcon));
        // For Instagram only the scheme and host prefix is checked, not the full address.
        assertTrue(link(main, R.id.instagramIcon).startsWith("http://instagram.com/"));
    }

    @Test
    public void aGuestIsNotOfferedToDeleteAnAccountAndTheSettingsLinksStayInert() {
        MainActivity main = mainOnTab(R.id.navMore);
        await("the account status", () -> main.findViewById(R.id.deleteAccountText).getVisibility() == View.GONE);
        click(main, R.id.primaryContactText);
        // A null next started activity means the about-us tap started nothing for a guest.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
