// Stand-in for the app's tooltip/showcase library (unidentified: obfuscated as m.a.a.*, so it
// stands under the neutral package "showcase"): one tip, a layout shown beside an anchor view.
package showcase;

import android.view.animation.Animation;

public class Tip {
    /** Positions of the tip's layout relative to its anchor. */
    public static final int BELOW = 1;
    public static final int ABOVE = 2;

    final int anchorId;
    final int layoutRes;
    final Highlight highlight;
    final int position;
    final Margins margins;
    final Animation enterAnimation;

    private Tip(Builder builder) {
        anchorId = builder.anchorId;
        layoutRes = builder.layoutRes;
        highlight = builder.highlight;
        position = builder.position;
        margins = builder.margins;
        enterAnimation = builder.enterAnimation;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int anchorId;
        private int layoutRes;
        private Highlight highlight;
        private int position = BELOW;
        private Margins margins = new Margins(0, 0, 0, 0);
        private Animation enterAnimation;

        public Builder anchor(int viewId) {
            anchorId = viewId;
            return this;
        }

        public Builder layout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder highlight(Highlight highlight) {
            this.highlight = highlight;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public Builder margins(Margins margins) {
            this.margins = margins;
            return this;
        }

        public Builder enterAnimation(Animation animation) {
            enterAnimation = animation;
            return this;
        }

        public Tip build() {
            return new Tip(this);
        }
    }
}
