/*
 * Shows the post-sign-up membership screen: a tabbed pager of membership pages, with fonts applied
 * through ViewPump and Calligraphy. The card ID arrives as an intent extra set by the launcher.
 * While the activity is alive it listens on the default EventBus. A Vacancy event opens the
 * payment bottom sheet for that card. A Spare event, the back button and the header arrow each
 * return to MainActivity and close this screen.
 */
package sg.com.talbera.android.feature.signUpSuccessUpgrade;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sg.com.talbera.android.R;
import sg.com.talbera.android.feature.main.MainActivity;
import sg.com.talbera.android.membership.MemberPagerAdapter;
import sg.com.talbera.android.membership.upgrade.PayMembershipBottomSheet;
import sg.com.talbera.android.model2.Spare;
import sg.com.talbera.android.model2.Vacancy;

public final class SignUpSuccessUpgradeActivity extends AppCompatActivity {

    public static final Launcher launcher = new Launcher();

    public static final class Launcher {
        private Launcher() {}

        /**
         * Stores the card ID under CARD_ID_EXTRA, the key onEvent(Vacancy) reads back; a null
         * cardId means no bottom sheet will ever open.
         */
        public final void start(String cardId, Context context) {
            Intent intent = new Intent(context, SignUpSuccessUpgradeActivity.class);
            intent.putExtra("CARD_ID_EXTRA", cardId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_success);
        ViewPump.Companion viewPump = ViewPump.Companion;
        ViewPump.Builder builder = viewPump.builder();
        // The Calligraphy interceptor applies the default font and reads a per-view font from the
        // fontPath attribute.
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Arimo-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()));
        // init replaces the process-wide ViewPump, so this setup affects later inflation in any
        // ViewPump-wrapped context, not only this activity.
        viewPump.init(builder.build());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    private void returnToMain() {
        MainActivity.launcher.launch(this);
        finish();
    }

    /**
     * Back does not return to the previous screen; it launches MainActivity and finishes this one.
     */
    @Override
    public void onBackPressed() {
        returnToMain();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so the pager and its adapter are rebuilt whenever the activity comes
        // back to the foreground.
        setupViewPager();
        // EventBus throws if the same subscriber registers twice, and onStart can run many times
        // during one activity lifetime.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Because unregistering happens only here, events still reach this activity while it is
        // stopped in the background.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupViewPager() {
        // The pager keeps up to three pages on each side of the current one alive, and the tab bar
        // builds its tabs from this adapter's page titles.
        MemberPagerAdapter adapter = new MemberPagerAdapter(getSupportFragmentManager(), this);
        ((ViewPager) findViewById(ViewIds.vp)).setAdapter(adapter);
        ((ViewPager) findViewById(ViewIds.vp)).setOffscreenPageLimit(3);
        ((TabLayout) findViewById(ViewIds.tab)).setupWithViewPager((ViewPager) findViewById(ViewIds.vp));

        // For displaying All the Component UI AT ONCE..!
        ((ScrollView) findViewById(ViewIds.sv)).setFillViewport(true);

        ((ImageView) findViewById(ViewIds.header_back_arrow)).setOnClickListener(view -> {
            MainActivity.launcher.launch(this);
            finish();
        });
    }

    @Subscribe
    public final void onEvent(Vacancy e) {
        // If the extra is missing, for example when the activity was not opened through the
        // launcher, the event is ignored.
        String cardNumber = getIntent().getStringExtra("CARD_ID_EXTRA");
        if (cardNumber != null) {
            PayMembershipBottomSheet.factory.getInstance(cardNumber).show(
                    getSupportFragmentManager(), "UPGRADE BOTTOM SHEET");
        }
    }

    @Subscribe
    public final void onEvent(Spare e) {
        returnToMain();
    }

}
