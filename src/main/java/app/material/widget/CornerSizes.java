/*
 * Holds the four corner sizes of a shape as fixed values, with ZERO_CORNER as a shared absolute
 * size of 0.
 */
package app.material.widget;

import P4.AbsoluteCornerSize;
import P4.CornerSize;

public final class CornerSizes {
    public static final AbsoluteCornerSize ZERO_CORNER = new AbsoluteCornerSize(0.0f);
    public final CornerSize bottomLeft;
    public final CornerSize bottomRight;
    public final CornerSize topLeft;
    public final CornerSize topRight;

    /**
     * Parameter order is topLeft, bottomRight, topRight, bottomLeft, unlike the field order;
     * swapping the middle two arguments swaps corners.
     */
    public CornerSizes(CornerSize topLeft, CornerSize bottomRight, CornerSize topRight, CornerSize bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }
}
