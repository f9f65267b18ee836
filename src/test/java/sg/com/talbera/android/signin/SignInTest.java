package sg.com.talbera.android.signin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;

/** Steps the sign-in jobs share: following the app from screen to screen, and what a screen says. */
abstract class SignInTest extends AppTest {

    /** The screen the app starts next, checked and opened as the app would. */
    protected <A extends Activity> A follow(Class<A> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(next, type);
    }

    /** Hands the finished screen's result back to the screen that opened it for one. */
    protected void returnResult(Activity opener, Activity opened) {
        shadowOf(opener).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    /** Waits until the screen shows the text; snackbars appear after a delay. */
    protected void awaitShown(Activity activity, String text) {
        await("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return shows(activity, text);
        });
    }

    protected void clickSubmit(Activity activity) {
        click(activity, R.id.btnSubmit);
    }
}
