/*
 * Covers the notifications inbox behind Home's bell. It checks paging from ten to twelve, opening
 * a row's detail and its web link, and that the read mark is kept when the inbox reopens. It also
 * deletes a chosen notification, sends a guest to login, and sends a stale session to login. inbox
 * opens the screen the way a member does; list, count and status read rows off its RecyclerView.
 */
package sg.com.talbera.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.URI;

import org.junit.Test;

import app.network.RetrofitProvider;
import backend.Backend;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.feature.notification.NotificationActivity;
import sg.com.talbera.android.feature.notification.NotificationDetailActivity;

/** Job 47: the notifications inbox behind the bell. */
public class NotificationsTest extends ContentTest {

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * Returns -1 while there is no adapter, so a wait on a count polls instead of throwing.
     */
    private static int count(Activity activity) {
        return list(activity).getAdapter() == null ? -1 : list(activity).getAdapter().getItemCount();
    }

    /**
     * Opens the inbox from Home's bell row and checks the started class. It waits for ten rows and
     * calls settle before handing the activity back.
     */
    private NotificationActivity inbox() {
        MainActivity main = mainOnTab(R.id.navHome);
        click(main, R.id.rl_notificationItem);
        Intent started = nextStarted();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        NotificationActivity inbox = open(started, NotificationActivity.class);
        await("the first page", () -> count(inbox) == 10);
        settle();
        return inbox;
    }

    @Test
    public void theInboxPagesAndATappedNotificationIsReadAndOpensItsWebLink() {
        signIn("bob@example.com", "Bob12345");
        NotificationActivity inbox = inbox();
        // A pull with false loads the next page, growing the list from 10 to 12.
        pull(inbox.findViewById(R.id.refresh_layout), false);
        await("the second page", () -> count(inbox) == 12);

        // After paging, the list is scrolled back to the top, and row 0's holder is awaited
        // because it may not be bound yet.
        list(inbox).scrollToPosition(0);
        await("the first row", () -> list(inbox).findViewHolderForAdapterPosition(0) != null);
        list(inbox).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rlNotification).performClick();
        Intent started = nextStarted();
        NotificationDetailActivity detail = open(started, NotificationDetailActivity.class);
        assertTrue(shows(detail, "Member news 1"));
        assertTrue(shows(detail, "The full text of member news 1."));
        click(detail, R.id.tvLink);
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.store.example/news/1", web.getDataString());

        NotificationActivity again = open(NotificationActivity.class);
        await("the first page", () -> count(again) == 10);
        // In the reopened inbox, row 0, which was read, must use the read drawable, while row 1
        // keeps the unread one.
        assertEquals(R.drawable.bg_notification_read, status(again, 0));
        assertEquals(R.drawable.bg_notification_unread, status(again, 1));
    }

    /** The read or unread mark of a row. */
    private static int status(Activity activity, int row) {
        // The mark is compared by the drawable resource id the shadow recorded it was created
        // from.
        ImageView mark = list(activity).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ivStatus);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chosenNotificationsAreDeleted() {
        signIn("bob@example.com", "Bob12345");
        NotificationActivity inbox = inbox();
        click(inbox, R.id.text_view_edit);
        // In edit mode, row 1, "Member news 2", is ticked and the choice is confirmed, so the
        // count must drop from 10 to 9.
        list(inbox).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cbSelect).performClick();
        click(inbox, R.id.text_view_confirm);
        await("the chosen one to go", () -> count(inbox) == 9);
        assertTrue(!shows(inbox, "Member news 2"));

        NotificationActivity again = open(NotificationActivity.class);
        // Reopened, the first page is ten again, because more than ten notifications remain after
        // one of twelve is deleted.
        await("the first page", () -> count(again) == 10);
        assertTrue(!shows(again, "Member news 2"));
    }

    @Test
    public void aGuestIsSentToLogin() {
        NotificationActivity inbox = open(NotificationActivity.class);
        // With no sign-in, login is started at once and the inbox is already finishing, with
        // nothing awaited.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(inbox.isFinishing());
    }

    @Test
    public void anExpiredSessionSendsTheInboxToLogin() throws Exception {
        signIn("bob@example.com", "Bob12345");
        // A restarted server knows no session: the stored token has expired.
        Backend.start(URI.create(System.getProperty(RetrofitProvider.BASE_URL_PROPERTY)).getPort());
        NotificationActivity inbox = open(NotificationActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Here the inbox closes only after its refused request, so its finishing is awaited rather
        // than asserted.
        await("the inbox to close", inbox::isFinishing);
    }
}
