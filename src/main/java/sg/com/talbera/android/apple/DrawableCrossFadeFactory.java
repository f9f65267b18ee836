/*
 * Supplies Glide with the same cross-fade transition for every drawable load.
 */
package sg.com.talbera.android.apple;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {

    private static final int DURATION_MILLIS = 300;

    /**
     * Built once with a 300 ms duration and cross-fading enabled, then shared by every request.
     */
    private final DrawableCrossFadeTransition factory = new DrawableCrossFadeTransition(DURATION_MILLIS, true);

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // Both arguments are ignored, so images from any data source fade the same way.
        return factory;
    }
}
