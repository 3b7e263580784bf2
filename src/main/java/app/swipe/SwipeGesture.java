/*
 * Value type for a swipe gesture: two instances are equal when they hold the same SwipeDirection
 * reference, and hashCode and toString come from that direction.
 */
package app.swipe;

import app.gestures.SwipeDirection;

public final class SwipeGesture extends Gesture {
    public final SwipeDirection direction;

    public SwipeGesture(SwipeDirection swipeDirection) {
        this.direction = swipeDirection;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SwipeGesture)) return false;
        SwipeGesture swipe = (SwipeGesture) other;
        // Compares references, so a different but equal-valued direction object does not count as
        // equal.
        return this.direction == swipe.direction;
    }

    public final int hashCode() {
        // Throws NullPointerException if the direction is null.
        return this.direction.hashCode();
    }
    public final String toString() {
        return "Swipe(direction=" + this.direction + ")";
    }
}
