package sg.com.talbera.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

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

    private static int count(Activity activity) {
        return list(activity).getAdapter() == null ? -1 : list(activity).getAdapter().getItemCount();
    }

    private NotificationActivity inbox() {
        MainActivity main = mainOnTab(R.id.navHome);
        click(main, R.id.rl_notificationItem);
        Intent started = nextStarted();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        NotificationActivity inbox = open(started, NotificationActivity.class);
        await("the first page", () -> count(inbox) == 10);
        return inbox;
    }

    @Test
    public void theInboxPagesAndATappedNotificationIsReadAndOpensItsWebLink() {
        signIn("bob@example.com", "Bob12345");
        NotificationActivity inbox = inbox();
        drag(inbox.findViewById(R.id.refresh_layout), false);
        await("the second page", () -> count(inbox) == 12);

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
        assertTrue(((app.model.Notification) readField(again)).isRead());
    }

    private static Object readField(NotificationActivity inbox) {
        try {
            java.lang.reflect.Field field = NotificationActivity.class.getDeclaredField("notifications");
            field.setAccessible(true);
            return ((java.util.List<?>) field.get(inbox)).get(0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void chosenNotificationsAreDeleted() {
        signIn("bob@example.com", "Bob12345");
        NotificationActivity inbox = inbox();
        click(inbox, R.id.text_view_edit);
        list(inbox).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cbSelect).performClick();
        click(inbox, R.id.text_view_confirm);
        await("the chosen one to go", () -> count(inbox) == 9);
        assertTrue(!shows(inbox, "Member news 2"));

        NotificationActivity again = open(NotificationActivity.class);
        await("the first page", () -> count(again) == 10);
        assertTrue(!shows(again, "Member news 2"));
    }

    @Test
    public void aGuestIsSentToLogin() {
        NotificationActivity inbox = open(NotificationActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(inbox.isFinishing());
    }
}
