/*
 * Shows a dialog with one swipeable page per banner, a page indicator and a close button, and
 * reports a screen event each time it resumes. The factory stores the banner list on a new dialog.
 * onViewCreated then builds one page fragment per banner into the pager. The ResultCallback used
 * for reporting is resolved from Koin on first access and reused after that.
 */
package sg.com.talbera.android.splash;

import sg.com.talbera.android.ViewIds;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.domain.ResultCallback;
import app.model.Banner;

import sg.com.talbera.android.R;
import org.koin.core.parameter.ParameterListKt;

public final class SplashBannerDialog extends DialogFragment {
    public static final Factory factory = new Factory((DefaultConstructorMarker) null);
    /**
     * LazyKt.lazy runs the resolver on the first getValue call and returns the same ResultCallback
     * afterwards.
     */
    private final Lazy analytics = LazyKt.lazy(new AnalyticsInitializer(this, "", null, ParameterListKt.emptyParameterDefinition()));
    private List<Banner> banners;

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored: this constructor only forwards to the private one, and
         * the static field passes null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SplashBannerDialog newInstance(List<Banner> list) {
            SplashBannerDialog splashBannerDialog = new SplashBannerDialog();
            // The list is set on the field, not in fragment arguments, so it exists only on
            // instances built here; when it is null, setupBanners adds no pages.
            splashBannerDialog.banners = list;
            return splashBannerDialog;
        }
    }

    public final ResultCallback getAnalytics() {
        return (ResultCallback) this.analytics.getValue();
    }

    private static final void onCloseClicked(SplashBannerDialog splashBannerDialog, View view) {
        splashBannerDialog.dismiss();
    }

    private final void setupBanners() {
        // The child fragment manager keeps the page fragments owned by this dialog rather than by
        // its host.
        FragmentManager childFragmentManager = getChildFragmentManager();
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(childFragmentManager);
        List<Banner> list = this.banners;
        if (list != null) {
            for (Banner banner : list) {
                bannerPagerAdapter.addFragment(SplashBannerFragment.factory.newInstance(banner));
            }
            // An offscreen limit equal to the banner count keeps every page alive; with three
            // banners, all three stay created while swiping.
            View view = getView();
            ((ViewPager) (view == null ? null : view.findViewById(ViewIds.bannerPager))).setOffscreenPageLimit(list.size());
        }
        View view2 = getView();
        ((ViewPager) (view2 == null ? null : view2.findViewById(ViewIds.bannerPager))).setAdapter(bannerPagerAdapter);
        View view3 = getView();
        PageIndicatorView pageIndicatorView = (PageIndicatorView) (view3 == null ? null : view3.findViewById(ViewIds.pageIndicator));
        View view4 = getView();
        pageIndicatorView.setViewPager((ViewPager) (view4 == null ? null : view4.findViewById(ViewIds.bannerPager)));
        View view5 = getView();
        ((TextView) (view5 != null ? view5.findViewById(ViewIds.closeButton) : null)).setOnClickListener(view -> onCloseClicked(this, view));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, drawn with the app theme instead of a dialog
        // frame.
        setStyle(2, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_splash_banners, viewGroup, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ResultCallback callback = getAnalytics();
        String simpleName = SplashBannerDialog.class.getSimpleName();
        // Runs on every resume, so returning to the dialog reports the screen again.
        callback.onResult("splash-banner-screen", simpleName);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupBanners();
    }
}
