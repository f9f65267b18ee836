// Stand-in for the unidentified tooltip/showcase library (see Tip): offsets in pixels of the tip's
// layout from its place beside the anchor.
package showcase;

public class Margins {
    final int left;
    final int top;
    final int right;
    final int bottom;

    public Margins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
