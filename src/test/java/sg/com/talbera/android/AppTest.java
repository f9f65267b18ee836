package sg.com.talbera.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import account.remote.BackendSessionTest;
import app.forms.LoginForm;
import app.network.RetrofitProvider;
import app.profile.api.SettingsApi;
import app.profile.api.UserApi;
import backend.Backend;

/**
 * What each job's test stands on: the app as its manifest starts it (Application, DI container),
 * the backend stand-in on this machine, and a device set up like a normal store install that is
 * online.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackendAndDevice() throws Exception {
        System.setProperty(RetrofitProvider.BASE_URL_PROPERTY, Backend.start(0));
        app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void stopBackend() {
        Backend.stop();
        System.clearProperty(RetrofitProvider.BASE_URL_PROPERTY);
    }

    /** What the app's container hands out for this type. */
    protected <T> T get(Class<T> type) {
        return ComponentCallbacksExtKt.getKoin(app).getInstanceRegistry().resolve(BackendSessionTest.request(type));
    }

    /** Signs a member in through the app's own login, which stores the session as the app does (off the main thread, as Room wants). */
    protected void signIn(String email, String password) {
        get(UserApi.class).filterSummary(new LoginForm(email, password, true, "", ""))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
    }

    protected <A extends Activity> A open(Class<A> type) {
        return open(new Intent(app, type), type);
    }

    protected <A extends Activity> A open(Intent intent, Class<A> type) {
        return opened(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** Keeps a screen that a test set up itself, to be closed after the test like open()'s. */
    protected <A extends Activity> ActivityController<A> opened(ActivityController<A> screen) {
        screens.add(screen);
        idle();
        return screen;
    }

    /** The master data (lists, links, prices, banners) as the splash screen's settings call stores it. */
    protected void masterData() {
        get(SettingsApi.class).getSchedule().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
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

    /** Closes the screens open() opened (their EventBus subscriptions would otherwise outlive the test). */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen that was closed on its own
            }
        }
    }

    /** Runs the main looper until the condition holds; background work gets real time meanwhile. */
    protected void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** As await, while the main looper's clock runs on too (screens post their snackbars with a delay). */
    protected void awaitWhileTimePasses(String what, BooleanSupplier done) {
        await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app started, waiting for it. */
    protected Intent nextStarted() {
        await("a screen to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Whether the screen shows this text (in any visible text view). */
    protected boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    /** Taps the first row of the field's dropdown list, as the platform does: the row's text goes in the field, and the list is the parent. */
    protected void pickFirst(AutoCompleteTextView field) {
        ListView dropdown = new ListView(field.getContext());
        dropdown.setAdapter((ListAdapter) field.getAdapter());
        field.setText(String.valueOf(field.getAdapter().getItem(0)), false);
        field.getOnItemClickListener().onItemClick(dropdown, null, 0, 0);
    }

    /** Apple's sign-in page (the app's web dialog) redirects to the app's callback with this query and the request's state. */
    protected void appleRedirects(String query) {
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        appleNavigates("https://api.store.example/v3/Apple/callbackapple?" + query + "&state="
                + Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("state"));
    }

    /** The Apple dialog's page goes to this address; true when the dialog keeps it from loading. */
    protected boolean appleNavigates(String address) {
        WebView page = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Uri callback = Uri.parse(address);
        boolean kept = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() {
                return callback;
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return true;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "POST";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        });
        idle();
        return kept;
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
