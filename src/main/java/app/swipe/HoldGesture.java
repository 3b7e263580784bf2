/*
 * Value type for a hold gesture: two instances are equal when they hold the same HoldAction
 * reference, and hashCode and toString come from that action.
 */
package app.swipe;

public final class HoldGesture extends Gesture {
    public final HoldAction action;

    public HoldGesture(HoldAction holdAction) {
        this.action = holdAction;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HoldGesture)) return false;
        HoldGesture hold = (HoldGesture) other;
        // Compares references, so a different but equal-valued action object does not count as
        // equal.
        return this.action == hold.action;
    }

    public final int hashCode() {
        // Throws NullPointerException if the action is null.
        return this.action.hashCode();
    }
    public final String toString() {
        return "Hold(action=" + this.action + ")";
    }
}
