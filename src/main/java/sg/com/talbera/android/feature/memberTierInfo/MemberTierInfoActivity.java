/*
 * Hosts the two member-tier pages in a ViewPager with two text tabs above it, and reacts to events
 * the pages post. Tabs and pager stay in step both ways: a tab tap moves the pager, and a page
 * change restyles the tabs. The activity registers on the default EventBus in onStart and
 * unregisters in onDestroy. A Stub event opens login and closes this screen, and an Idle event
 * opens the member card page. Text uses the default font set through ViewPump and Calligraphy.
 */
package sg.com.talbera.android.feature.memberTierInfo;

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

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.FormHelper;
import sg.com.talbera.android.feature.login.LoginActivity;
import sg.com.talbera.android.model2.Idle;
import sg.com.talbera.android.model2.Stub;

public final class MemberTierInfoActivity extends AppCompatActivity {

    /**
     * Single shared instance, so callers can write
     * MemberTierInfoActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public final void start(Context context) {

            // Explicit intent with no extras; the screen needs no input.
            context.startActivity(new Intent(context, MemberTierInfoActivity.class));
        }
    }

    // Kotlin callers see the nested class, not this field, under the name Companion.
    public static void start(Context context) {
        Companion.start(context);
    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context lets ViewPump intercept view inflation, which is how the
        // Calligraphy interceptor applies fonts.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_member_tiers);

        ViewPump.Builder builder = ViewPump.Companion.builder();
        builder.addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Arimo-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()));
        // ViewPump.init installs a process-wide config: the Arimo default font and the fontPath
        // attribute.
        ViewPump.Companion.init(builder.build());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Unregistering here ends event delivery; between onStop and onDestroy the activity stays
        // registered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // Runs on every start, so each return to this screen sets a fresh adapter and adds another
        // page-change listener.
        setupViewPager();

        // onStart can run several times before onDestroy unregisters, and EventBus throws when the
        // same subscriber registers twice, hence the guard.
        if (! EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }


    /**
     * It setup viewPager and tabs(privilege & insider).
     */
    private void setupViewPager() {

        final MemberTierInfoActivity activity = this;

        ((TextView) findViewById(ViewIds.tvTitle)).setText(getString(R.string.title_talbera_membership));
        FragmentManager fm = getSupportFragmentManager();
        ((ViewPager) findViewById(ViewIds.viewPager)).setAdapter(new MemberTierPagerAdapter(fm, this));
        ((ViewPager) findViewById(ViewIds.viewPager)).setOffscreenPageLimit(2);
        ((ViewPager) findViewById(ViewIds.viewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int i, float v, int v1) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 is the privilege page; any other position, which with a count of 2
                // can only be 1, is treated as insider.
                switch (position) {
                    case 0:
                        FormHelper.INSTANCE.styleSelectedTab(activity, (TextView) findViewById(ViewIds.tvPrivilegeMember));
                        FormHelper.INSTANCE.styleUnselectedTab(activity, (TextView) findViewById(ViewIds.tvInsiderMember));
                        break;
                    default:
                        FormHelper.INSTANCE.styleSelectedTab(activity, (TextView) findViewById(ViewIds.tvInsiderMember));
                        FormHelper.INSTANCE.styleUnselectedTab(activity, (TextView) findViewById(ViewIds.tvPrivilegeMember));
                        break;
                }
            }
        });

        ((ImageView) findViewById(ViewIds.ivBack)).setOnClickListener(view -> onBackClick(activity, view));
        ((TextView) findViewById(ViewIds.tvPrivilegeMember)).setOnClickListener(view -> onPrivilegeTabClick(activity, view));
        ((TextView) findViewById(ViewIds.tvInsiderMember)).setOnClickListener(view -> onInsiderTabClick(activity, view));
    }

    private static void onBackClick(MemberTierInfoActivity activity, View view) {
        activity.finish();
    }

    private static void onPrivilegeTabClick(MemberTierInfoActivity activity, View view) {
        // Skips the move if already on that page; setCurrentItem(0, true) animates and fires
        // onPageSelected, which restyles the tabs.
        if (((ViewPager) activity.findViewById(ViewIds.viewPager)).getCurrentItem() != 0) {

            ((ViewPager) activity.findViewById(ViewIds.viewPager)).setCurrentItem(0, true);
        }
    }

    private static void onInsiderTabClick(MemberTierInfoActivity activity, View view) {
        if (((ViewPager) activity.findViewById(ViewIds.viewPager)).getCurrentItem() != 1) {
            ((ViewPager) activity.findViewById(ViewIds.viewPager)).setCurrentItem(1, true);
        }
    }

    /**
     * Posted by the insider page's login button.
     */
    @Subscribe
    public final void onEvent(Stub event) {

        navigateToLogin();
    }

    @Subscribe
    public final void onEvent(Idle event) {

        // Opens the member card page through FormHelper.openUrl.
        openMemberCardPage();
    }

    private void navigateToLogin() {

        LoginActivity.Companion.start(this);

        // Finishing removes this screen, so Back from login does not return here.
        finish();
    }

    private void openMemberCardPage() {
        FormHelper.INSTANCE.openUrl(this, "https://www.shop.example/member-card/");
    }
}
