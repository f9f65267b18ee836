package sg.com.talbera.android.account;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.network.RetrofitProvider;
import app.profile.api.SettingsApi;
import backend.Backend;
import io.reactivex.schedulers.Schedulers;
import sg.com.talbera.android.AppTest;

/** What the Account tab's tests share: start-up data, a changed seed, dialogs and list gestures. */
public abstract class AccountTabTest extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen and keeps it, to close it after the test (EventBus is static: an open screen would hear later tests' events). */
    @Override
    protected <A extends Activity> A open(Intent intent, Class<A> type) {
        ActivityController<A> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        idle();
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that finished on its own
            }
        }
    }

    /** The master data (lists, links, banners) as the splash screen's settings call stores it. */
    protected void masterData() {
        get(SettingsApi.class).getSchedule().subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** Restarts the backend stand-in on the seed as changed here; call it before the app's first request. */
    protected void seed(Consumer<JsonObject> change) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(Backend.SEED)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, Backend.start(0, file.getPath()));
    }

    protected static JsonObject member(JsonObject seed, int index) {
        return seed.getAsJsonArray("members").get(index).getAsJsonObject();
    }

    /** Answers the latest dialog with its positive or negative button. */
    protected void answerDialog(boolean positive) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(dialog, positive ? WhichButton.POSITIVE : WhichButton.NEGATIVE).performClick();
        idle();
    }

    /** Drags a refresh layout's list down from its top (refresh) or up past its end (load more). */
    protected void pull(View refreshLayout, boolean down) {
        settle();
        ((ViewGroup) refreshLayout).getChildAt(0).scrollBy(0, down ? -100000 : 100000);
        idle();
        long now = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, down ? 500 : 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, down ? 700 : 100, 0));
        idle();
    }

    /** Lets the loads a screen asked for land (it asks on start and again when its connection is reported). */
    protected void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
