// Stand-in for the unidentified tooltip/showcase library (see Tip): the clear cut-out around the
// anchor in the dimmed overlay, grown by padding, with rounded corners.
package showcase;

public class Highlight {
    final float padding;
    final float radiusX;
    final float radiusY;

    public Highlight(float padding, float radiusX, float radiusY) {
        this.padding = padding;
        this.radiusX = radiusX;
        this.radiusY = radiusY;
    }
}
