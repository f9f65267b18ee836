// Stand-in for ArcProgressStackView (devlight.io:arcprogressstackview, not served): draws one
// ring per model, its background full and its progress (0 to 100) as an arc from the top,
// clockwise; animateProgress() grows the arcs from zero.
package devlight.io.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class ArcProgressStackView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private List<Model> models = new ArrayList<>();
    private float fraction = 1f;
    private ValueAnimator animator;

    public ArcProgressStackView(Context context) {
        this(context, null);
    }

    /**
     * The attrs only reach View, so the library's apsv_ XML attributes have no effect in this
     * stub.
     */
    public ArcProgressStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setModels(List<Model> models) {
        this.models = new ArrayList<>(models);
        invalidate();
    }

    public void animateProgress() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(350);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0 || models.isEmpty()) {
            return;
        }
        float stroke = size / 2 / (models.size() * 1.5f + 1);
        paint.setStrokeWidth(stroke);
        float inset = stroke / 2;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (Model model : models) {
            bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
            paint.setColor(model.bgColor);
            canvas.drawArc(bounds, 0, 360, false, paint);
            paint.setColor(model.color);
            canvas.drawArc(bounds, -90, 360 * Math.max(0f, Math.min(model.progress, 100f)) / 100f * fraction, false, paint);
            inset += stroke * 1.5f;
        }
    }

    public static class Model {
        private final float progress;
        private final int bgColor;
        private final int color;

        /** The title is not drawn here. */
        public Model(String title, float progress, int bgColor, int color) {
            this.progress = progress;
            this.bgColor = bgColor;
            this.color = color;
        }
    }
}
