package sg.com.talbera.android.feature.promotionsDetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import g.d.a.c;

import sg.com.talbera.android.R;
import sg.com.talbera.android.ViewIds;

/**
 * Displays one image of a promotion.
 *
 */
public final class PromotionImageFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private String imagePath = "";

    /**
     * Builds fragments for the detail pager.
     */
    public static final class Companion {
        private Companion() {}

        /**
         * Creates a [PromotionImageFragment] showing the given image.
         */
        public final PromotionImageFragment newInstance(String image) {
            PromotionImageFragment fragment = new PromotionImageFragment();
            // The path is stored in a field, not in the fragment's arguments.
            fragment.imagePath = image;
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c.u(this).s(imagePath).e(com.bumptech.glide.load.n.j_2.d).K0();
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onResume() {
        // Loads the image into PROMOTION_IMAGE on every resume. Nothing is loaded when the
        // fragment has no context, and a missing view gives a null target.
        super.onResume();
        Context context = getContext();
        if (context != null) {
            g.d.a.i_2<Drawable> request = c.t(context).s(imagePath);
            request.M0(com.bumptech.glide.load.p.e.c.j());
            View view = getView();
            request.D0(view == null ? null : (ImageView) view.findViewById(ViewIds.PROMOTION_IMAGE));
        }
    }
}
