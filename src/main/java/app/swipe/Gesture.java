package app.swipe;

/** A gesture recognised on the player's swipe regions: a hold (HoldGesture) or a swipe (SwipeGesture). */
public abstract class Gesture {
}
