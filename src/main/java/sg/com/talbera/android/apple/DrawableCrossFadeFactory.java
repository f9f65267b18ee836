package sg.com.talbera.android.apple;

import android.graphics.drawable.Drawable;

public final class DrawableCrossFadeFactory implements g.d.a.q.k.e_2<Drawable> {

    private static final int DURATION_MILLIS = 300;

    private final g.d.a.q.k.b factory = new g.d.a.q.k.b(DURATION_MILLIS, true);

    /**
     * Both arguments are ignored, so every load gets the same shared 300 ms factory.
     */
    @Override
    public g.d.a.q.k.d<Drawable> a(com.bumptech.glide.load.a dataSource, boolean isFirstResource) {
        return factory;
    }
}
