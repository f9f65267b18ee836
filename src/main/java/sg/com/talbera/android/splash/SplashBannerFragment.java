/*
 * Displays one banner as a pager page: its image, title, subtitle, location and description, with
 * the image opening the banner's link when one is set. The factory stores the banner on a new
 * fragment, and bindBanner fills the inflated view once onViewCreated runs.
 */
package sg.com.talbera.android.splash;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.model.Banner;

import sg.com.talbera.android.R;
import sg.com.talbera.android.apple.FormHelper;

public final class SplashBannerFragment extends Fragment {
    public static final Factory factory = new Factory((DefaultConstructorMarker) null);
    /**
     * Set only by the factory; when it is null, bindBanner leaves the page's views as inflated.
     */
    private Banner banner;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final SplashBannerFragment newInstance(Banner banner) {
            SplashBannerFragment splashBannerFragment = new SplashBannerFragment();
            splashBannerFragment.banner = banner;
            return splashBannerFragment;
        }
    }

    private final void bindBanner() {
        Banner banner = this.banner;
        if (banner != null) {
            // Glide.with(this) ties the load to this fragment's lifecycle, so the request is
            // cleared when the fragment is destroyed.
            RequestBuilder<Drawable> request = Glide.with(this).load(banner.getImage());
            View view = getView();
            View view2 = null;
            request.into((ImageView) (view == null ? null : view.findViewById(ViewIds.image)));
            View view3 = getView();
            ((TextView) (view3 == null ? null : view3.findViewById(ViewIds.bannerTitle))).setText(banner.getTitle());
            View view4 = getView();
            ((TextView) (view4 == null ? null : view4.findViewById(ViewIds.bannerSubtitle))).setText(banner.getSubtitle());
            View view5 = getView();
            ((TextView) (view5 == null ? null : view5.findViewById(ViewIds.bannerLocation))).setText(banner.getLocation());
            View view6 = getView();
            ((TextView) (view6 == null ? null : view6.findViewById(ViewIds.bannerDescription))).setText(banner.getDescription());
            String url = banner.getUrl();
            // The image gets a click listener only for a non-empty link; a null or empty url
            // leaves it without one.
            if (url != null && url.length() > 0) {
                Context context = getContext();
                // The context is read now and captured by the listener, so a later tap uses the
                // context present at bind time.
                if (context != null) {
                    View view7 = getView();
                    if (view7 != null) {
                        view2 = view7.findViewById(ViewIds.image);
                    }
                    ((ImageView) view2).setOnClickListener(clicked -> openBannerUrl(context, url, clicked));
                }
            }
        }
    }

    /**
     * The clicked view is unused; FormHelper.INSTANCE.openUrl receives the context and the link.
     */
    private static final void openBannerUrl(Context context, String url, View view) {
        FormHelper.INSTANCE.openUrl(context, url);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.vp_splash_banner, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Binding happens here because getView returns the inflated layout only after onCreateView
        // has returned it.
        bindBanner();
    }
}
