/*
 * Replays the same three tutorial pages as a screen that can only be closed, with no path to
 * login. The pager is built with the third page's skip button hidden. A close icon that just
 * finishes replaces the skip text, and no EventBus subscriber is registered here.
 */
package sg.com.talbera.android.feature.tutorial;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import sg.com.talbera.android.R;

public final class TutorialMoreActivity extends AppCompatActivity {

  public static final Companion Companion = new Companion();

  private void setupViewPager() {
    FragmentManager manager = getSupportFragmentManager();

    // True builds the third page with its skip button hidden.
    TutorialPagerAdapter tutorialPagerAdapter = new TutorialPagerAdapter(manager, this, true);
    ((ViewPager) findViewById(ViewIds.viewPager)).setAdapter(tutorialPagerAdapter);
    ((ViewPager) findViewById(ViewIds.viewPager)).setOffscreenPageLimit(3);
    ((PageIndicatorView) findViewById(ViewIds.pageIndicatorView))
        .setViewPager((ViewPager) findViewById(ViewIds.viewPager));

    ((ImageView) findViewById(ViewIds.closeImage)).setVisibility(View.VISIBLE);
    ((TextView) findViewById(ViewIds.skipText)).setVisibility(View.GONE);
    ((ImageView) findViewById(ViewIds.closeImage))
        .setOnClickListener(v -> onCloseClick(TutorialMoreActivity.this, v));
  }

  private static void onCloseClick(TutorialMoreActivity this$0, View v) {
    // Nothing else is launched, so finishing returns to whichever screen started this one.
    this$0.finish();
  }

  @Override protected void attachBaseContext(Context newBase) {
    // Same ViewPump wrapping as the main tutorial, so the custom font reaches these views.
    super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutorial);
    // Reinstalls the process-wide ViewPump with the same default font as the main tutorial.
    ViewPump.Companion calligraphy = ViewPump.Companion;
    ViewPump.Builder b = calligraphy.builder();
    b.addInterceptor(new CalligraphyInterceptor(
        new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Arimo-Regular.ttf").setFontAttrId(R.attr.fontPath)
            .build()));
    calligraphy.init(b.build());
  }

  @Override protected void onStart() {
    super.onStart();
    setupViewPager();
  }

  public static final class Companion {

    private Companion() {
    }

    public final void start(Context context) {
      context.startActivity(new Intent(context, TutorialMoreActivity.class));
    }
  }
}
