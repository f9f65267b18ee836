/*
 * Shows one promotion image as a pager page. The companion stores the image path both in a field
 * and in the arguments bundle. onCreateView reads the path back and warms Glide with a preload,
 * and onResume loads it into the image view with a cross-fade.
 */
package sg.com.talbera.android.feature.promotionsDetail;

import sg.com.talbera.android.ViewIds;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import sg.com.talbera.android.R;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Displays one image of a promotion.
 *
 */
public final class PromotionImageFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private static final String ARG_IMAGE_PATH = "imagePath";

    /**
     * Stays empty if the fragment is built without newInstance and has no arguments.
     */
    private String imagePath = "";

    public static final class Companion {
        private Companion() {}

        /**
         * Creates a [PromotionImageFragment] showing the given image.
         */
        public final PromotionImageFragment newInstance(String image) {
            PromotionImageFragment fragment = new PromotionImageFragment();
            // The path is stored in a field and in the fragment's arguments.
            fragment.imagePath = image;
            Bundle args = new Bundle();
            // Unlike the field, the arguments bundle is kept by the framework when it re-creates
            // the fragment, so the path survives re-creation.
            args.putString(ARG_IMAGE_PATH, image);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The field is the fallback value, so a missing key keeps whatever path was already
            // set.
            imagePath = args.getString(ARG_IMAGE_PATH, imagePath);
        }
        // preload fetches the image ahead of display without writing it to Glide's disk cache.
        Glide.with(this).load(imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).preload();
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = getContext();
        if (context != null) {
            // Runs on every resume, so the image is requested again whenever the page returns;
            // nothing loads while the fragment has no context.
            RequestBuilder<Drawable> request = Glide.with(context).load(imagePath);
            request.transition(DrawableTransitionOptions.withCrossFade());
            View view = getView();
            request.into(view == null ? null : (ImageView) view.findViewById(ViewIds.PROMOTION_IMAGE));
        }
    }
}
