package app.swipe;

/** What a hold gesture (HoldGesture) triggers; holds are told apart by the action instance. */
public interface HoldAction {
}
