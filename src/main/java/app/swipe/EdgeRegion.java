/*
 * A Region shaped as a trapezoid along one edge of a rectangle. Its long side is that edge, and
 * its short side is inset by 30% of the width and height. The short constructor computes the
 * insets, and the int constructor traces the shape and clips it to its own bounding box.
 */
package app.swipe;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public final class EdgeRegion extends Region {
    public final float edgeWidth;
    public final float edgeHeight;

    public EdgeRegion(RectF bounds, int edge) {
        // Runs the short constructor first so that edgeWidth and edgeHeight are set before the
        // switch reads them.
        this(bounds, (short) 0);

        Path path;

        // 1 is left, 2 is right, 3 is top, and any other value is bottom.
        switch (edge) {
            default:
                path = new Path();
                path.moveTo(bounds.left, bounds.bottom);
                path.lineTo(bounds.right, bounds.bottom);
                path.lineTo(bounds.right - edgeWidth, bounds.bottom - edgeHeight);
                // Example: bounds (0,0,100,200) give edgeWidth 30 and edgeHeight 60, so the points
                // are (0,200), (100,200), (70,140) and (30,140).
                path.lineTo(bounds.left + edgeWidth, bounds.bottom - edgeHeight);
                path.close();
                setPath(path, regionFromPath(path));
                break;
            case 3:
                path = new Path();
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.right, bounds.top);
                path.lineTo(bounds.right - edgeWidth, bounds.top + edgeHeight);
                path.lineTo(bounds.left + edgeWidth, bounds.top + edgeHeight);
                path.close();
                setPath(path, regionFromPath(path));
                break;
            case 1:
                path = new Path();
                path.moveTo(bounds.left, bounds.top);
                path.lineTo(bounds.left, bounds.bottom);
                path.lineTo(bounds.left + edgeWidth, bounds.bottom - edgeHeight);
                // Example: with the same bounds, the left shape is (0,0), (0,200), (30,140) and
                // (30,60).
                path.lineTo(bounds.left + edgeWidth, bounds.top + edgeHeight);
                path.close();
                setPath(path, regionFromPath(path));
                break;
            case 2:
                path = new Path();
                path.moveTo(bounds.right, bounds.top);
                path.lineTo(bounds.right, bounds.bottom);
                path.lineTo(bounds.right - edgeWidth, bounds.bottom - edgeHeight);
                path.lineTo(bounds.right - edgeWidth, bounds.top + edgeHeight);
                path.close();
                setPath(path, regionFromPath(path));
                break;
        }
    }

    public EdgeRegion(RectF bounds, short s) {
        // Example: a 100 by 200 rectangle gives edgeWidth 30 and edgeHeight 60.
        this.edgeWidth = bounds.width() * 0.3f;
        this.edgeHeight = bounds.height() * 0.3f;
    }

    public static Region regionFromPath(Path path) {
        RectF computed = new RectF();
        // Exact bounds are computed from the path's points.
        path.computeBounds(computed, true);

        Rect rect = new Rect();
        // Rounds outward to whole pixels so the clip covers every fractional point of the path and
        // setPath removes none of it.
        computed.roundOut(rect);
        Region region = new Region(rect);
        return region;
    }
}
