/*
 * Mutable holder for a bounds rectangle, an enabled flag and one EdgeRegion for each side; all
 * fields are public and stay null or false until assigned.
 */
package app.swipe;

import android.graphics.RectF;

public final class SwipeRegions {
    public EdgeRegion bottomRegion;
    public RectF bounds;
    public boolean enabled;
    public EdgeRegion leftRegion;
    public EdgeRegion rightRegion;
    public EdgeRegion topRegion;

    static {
        kotlin.ranges.RangesKt.rangeTo(75.0, 105.0);
        kotlin.ranges.RangesKt.rangeTo(255.0, 285.0);
    }
}
