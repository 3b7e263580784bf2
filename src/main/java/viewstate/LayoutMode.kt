package viewstate

/** How the player screen is laid out, as LayoutState.applyLayout derives it. */
enum class LayoutMode {
    PORTRAIT,
    FULL_SCREEN_CLIP,
    FULL_SCREEN_STREAM,
    LARGE_SCREEN_LANDSCAPE,
}
