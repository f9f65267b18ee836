/*
 * Runs the three-page tutorial with a way out to the login screen. onStart registers this activity
 * with the default EventBus and builds the pager. Both the skip text and the third page's skip
 * button lead to starting LoginActivity and finishing; the button does it through a Reserved event
 * that onEvent receives. Registration lasts until onDestroy.
 */
package sg.com.talbera.android.feature.tutorial;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.model2.Reserved;

public final class TutorialActivity extends AppCompatActivity {

  public static final Companion Companion = new Companion();

  private void setupViewPager() {
    FragmentManager manager = getSupportFragmentManager();
    // Passing false builds the third page with its skip button shown, so that page can post the
    // event that onEvent handles.
    TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(manager, this, false);

    ((ViewPager) findViewById(ViewIds.viewPager)).setAdapter(tutorialPagerAdapter);
    ((ViewPager) findViewById(ViewIds.viewPager)).setOffscreenPageLimit(3);
    ((PageIndicatorView) findViewById(ViewIds.pageIndicatorView))
        .setViewPager((ViewPager) findViewById(ViewIds.viewPager));
    ((TextView) findViewById(ViewIds.skipText)).setOnClickListener(v -> onSkipClick(TutorialActivity.this, v));
  }

  private static void onSkipClick(TutorialActivity this$0, View v) {
    LoginActivity.Companion.start(this$0);
    this$0.finish();
  }

  @Override protected void attachBaseContext(Context newBase) {
    // Wrapping the base context lets ViewPump's interceptors, including Calligraphy, act on views
    // inflated for this activity.
    super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutorial);
    // Installs the process-wide ViewPump with a Calligraphy interceptor that uses Arimo Regular as
    // the default font and reads per-view fonts from the fontPath attribute.
    ViewPump.Companion calligraphy = ViewPump.Companion;
    ViewPump.Builder b = calligraphy.builder();
    b.addInterceptor(new CalligraphyInterceptor(
        new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Arimo-Regular.ttf").setFontAttrId(R.attr.fontPath)
            .build()));
    calligraphy.init(b.build());
  }

  @Override protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  /**
   * With the default posting thread mode, this runs on the thread of the skip button's click,
   * which is the UI thread.
   */
  @Subscribe public final void onEvent(Reserved event) {
    LoginActivity.Companion.start(this);
    finish();
  }

  @Override protected void onStart() {
    super.onStart();
    // The check stops a repeated onStart, such as after returning from the background, from
    // registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    setupViewPager();
  }

  // Kotlin callers reach the Companion's start through this static bridge.
  public static void start(Context context) {
    Companion.start(context);
  }

  public static final class Companion {

    private Companion() {
    }

    public final void start(Context context) {
      context.startActivity(new Intent(context, TutorialActivity.class));
    }
  }
}
