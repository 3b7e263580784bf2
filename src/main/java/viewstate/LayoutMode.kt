package viewstate

/**
 * How the player screen is laid out, as LayoutState.applyLayout derives it; PlayerScreen's layouts
 * follow its five values in order, and the orientation effects (app.playback5.OrientationCoroutine,
 * PortraitOrientationAction) read it.
 */
enum class LayoutMode {
    PORTRAIT,
    FULL_SCREEN_CLIP,
    FULL_SCREEN_STREAM,
    LARGE_SCREEN_LANDSCAPE,
    SMALL_SCREEN_LANDSCAPE,
}
