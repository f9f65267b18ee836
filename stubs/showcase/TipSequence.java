// Stand-in for the unidentified tooltip/showcase library (see Tip): shows its tips one after
// another over the activity's window, each as a dimmed overlay with the anchor cut out and the
// tip's layout beside it; a tap anywhere dismisses the tip and shows the next. A tip whose anchor
// is not in the activity is skipped.
package showcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayDeque;
import java.util.Deque;

public class TipSequence {
    private final Activity activity;
    private final Deque<Tip> tips = new ArrayDeque<>();

    public TipSequence(Activity activity) {
        this.activity = activity;
    }

    public TipSequence add(Tip tip) {
        tips.add(tip);
        return this;
    }

    public void show() {
        Tip tip = tips.poll();
        if (tip == null) {
            return;
        }
        View anchor = activity.findViewById(tip.anchorId);
        if (anchor == null) {
            show();
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        Overlay overlay = new Overlay(activity, tip, anchor);
        View content = LayoutInflater.from(activity).inflate(tip.layoutRes, overlay, false);
        overlay.addView(content);
        overlay.setOnClickListener(view -> {
            root.removeView(overlay);
            show();
        });
        root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (tip.enterAnimation != null) {
            content.startAnimation(tip.enterAnimation);
        }
    }

    /** Places the tip's layout beside the anchor on every layout pass and draws the dimmed cut-out. */
    private static final class Overlay extends FrameLayout {
        private final Tip tip;
        private final View anchor;
        private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final RectF hole = new RectF();

        Overlay(Context context, Tip tip, View anchor) {
            super(context);
            this.tip = tip;
            this.anchor = anchor;
            dim.setColor(0xB3000000);
            setWillNotDraw(false);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int[] anchorAt = new int[2];
            int[] overlayAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            getLocationInWindow(overlayAt);
            float x = anchorAt[0] - overlayAt[0];
            float y = anchorAt[1] - overlayAt[1];
            float padding = tip.highlight == null ? 0 : tip.highlight.padding;
            hole.set(x - padding, y - padding, x + anchor.getWidth() + padding, y + anchor.getHeight() + padding);
            View content = getChildAt(0);
            int width = content.getMeasuredWidth();
            int height = content.getMeasuredHeight();
            int tipLeft = (int) x + tip.margins.left - tip.margins.right;
            int tipTop = tip.position == Tip.ABOVE
                    ? (int) hole.top - height - tip.margins.bottom + tip.margins.top
                    : (int) hole.bottom + tip.margins.top - tip.margins.bottom;
            tipLeft = Math.max(0, Math.min(tipLeft, getWidth() - width));
            tipTop = Math.max(0, Math.min(tipTop, getHeight() - height));
            content.layout(tipLeft, tipTop, tipLeft + width, tipTop + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (tip.highlight != null) {
                path.addRoundRect(hole, tip.highlight.radiusX, tip.highlight.radiusY, Path.Direction.CW);
            }
            canvas.drawPath(path, dim);
        }
    }
}
