package sg.com.talbera.android.content;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.schedulers.Schedulers;

import app.profile.api.SettingsApi;
import sg.com.talbera.android.AppTest;
import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;

/** The content jobs start where a person reaches them: the app started (its master data fetched, as Splash does) and a tab of the main screen. */
abstract class ContentTest extends AppTest {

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
