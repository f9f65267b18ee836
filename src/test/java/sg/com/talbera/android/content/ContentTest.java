package sg.com.talbera.android.content;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.profile.api.SettingsApi;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;

/** The content jobs start where a person reaches them: the app started (its master data fetched, as Splash does) and a tab of the main screen. */
abstract class ContentTest extends AppTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Opens a screen and keeps it, to be closed after the test (EventBus is static: an open screen would hear the next test's events). */
    @Override
    protected <A extends Activity> A open(Intent intent, Class<A> type) {
        return opened(Robolectric.buildActivity(type, intent).setup()).get();
    }

    <A extends Activity> ActivityController<A> opened(ActivityController<A> screen) {
        screens.add(screen);
        idle();
        return screen;
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that closed on its own
            }
        }
    }

    /** The master-data refresh Splash runs on every start (prefs and Room: URLs, banners, enquiry types). */
    void appStarted() {
        get(SettingsApi.class).getSchedule().subscribeOn(Schedulers.io()).blockingFirst();
    }

    MainActivity mainOnTab(int tab) {
        appStarted();
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(tab);
        idle();
        return main;
    }

    /** Scrolls the list inside a SmartRefreshLayout to its end (or top), then drags on: load more (or refresh). */
    void drag(View refreshLayout, boolean down) {
        settle();
        ((ViewGroup) refreshLayout).getChildAt(0).scrollBy(0, down ? -100000 : 100000);
        idle();
        long now = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, down ? 500 : 300, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, down ? 700 : 100, 0));
        idle();
    }

    /** Lets loads already asked for land (a screen asks on start and again when its connection is reported). */
    void settle() {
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
