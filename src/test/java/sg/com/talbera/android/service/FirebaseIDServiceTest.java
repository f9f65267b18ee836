/*
 * Checks the push service. A new token is stored and read back through SettingsApi.getLanguage. An
 * incoming message posts nothing for a guest or when it has no title. For a signed-in member it
 * posts a notification whose tap intent opens Main with the message's redirect type and URL. Two
 * messages give two notifications, each with its own redirect. The content intent of the first
 * notification is immutable.
 */
package sg.com.talbera.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.profile.api.SettingsApi;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.feature.main.MainActivity;

/** Job 5: the push token is kept for the server, and a message shows a notification to a member. */
public class FirebaseIDServiceTest extends AppTest {

    /**
     * Builds the default message, with redirect type "4" and the sale URL.
     */
    private static RemoteMessage message() {
        return message("4", "https://www.store.example/sale");
    }

    /**
     * Builds a data-only message with a title, body, redirectid and redirecturl. The service maps
     * redirectid and redirecturl to the "type" and "redirectUrl" extras of the tap intent.
     */
    private static RemoteMessage message(String type, String redirectUrl) {
        return new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("title", "Year-end sale").addData("body", "Members save more")
                .addData("redirectid", type).addData("redirecturl", redirectUrl).build();
    }

    @Test
    public void aNewTokenIsWhatTheStartSendsToTheServer() {
        // The service is set up through Robolectric, and onNewToken is called directly.
        Robolectric.setupService(FirebaseIDService.class).onNewToken("fcm-token-1");

        assertEquals("fcm-token-1", get(SettingsApi.class).getLanguage());
    }

    @Test
    public void aMessageNotifiesOnlyASignedInMemberAndItsTapOpensMainWithTheRedirect() {
        FirebaseIDService service = Robolectric.setupService(FirebaseIDService.class);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        service.onMessageReceived(message());
        // No member has signed in yet, so the same message must post nothing.
        assertTrue("a guest gets none", shadowOf(notifications).getAllNotifications().isEmpty());

        signIn("alice@example.com", "Alice1234");
        // This message carries only a body. The notification list must stay empty after it.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("body", "no title").build());
        assertTrue("a message without a title is dropped", shadowOf(notifications).getAllNotifications().isEmpty());
        service.onMessageReceived(message());

        // Exactly the one valid message has been posted, so index 0 is its notification.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Year-end sale", shadowOf(shown).getContentTitle().toString());
        assertEquals("Members save more", shadowOf(shown).getContentText().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("4", tap.getStringExtra("type"));
        assertEquals("https://www.store.example/sale", tap.getStringExtra("redirectUrl"));
    }

    @Test
    public void eachOfTwoNotificationsOpensItsOwnPage() throws InterruptedException {
        signIn("alice@example.com", "Alice1234");
        FirebaseIDService service = Robolectric.setupService(FirebaseIDService.class);
        service.onMessageReceived(message("4", "https://www.store.example/sale"));
        // A short pause between the two messages. The test then expects two separate notifications
        // rather than one that replaces the other.
        Thread.sleep(5);
        service.onMessageReceived(message("2", "https://www.store.example/news"));

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        List<String> pages = new ArrayList<>();
        for (Notification notification : shown) {
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            pages.add(tap.getStringExtra("type") + " " + tap.getStringExtra("redirectUrl"));
        }
        // containsAll is used because the order of getAllNotifications is not relied on. Each tap
        // intent must carry its own type and URL pair.
        assertTrue(pages.containsAll(List.of("4 https://www.store.example/sale", "2 https://www.store.example/news")));
        assertTrue(shown.get(0).contentIntent.isImmutable());
    }
}
