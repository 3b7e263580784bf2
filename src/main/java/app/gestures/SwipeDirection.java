package app.gestures;

/** The direction of a swipe gesture (app.swipe.SwipeGesture). */
public enum SwipeDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
