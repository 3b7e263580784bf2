package viewstate

/**
 * The player screen's orientation state: portrait, landscape on a small screen, or a stream
 * shown full screen. The orientation effects read it to request portrait and to set the
 * landscape flag.
 */
enum class ScreenMode {
    PORTRAIT,
    SMALL_SCREEN_LANDSCAPE,
    FULL_SCREEN_STREAM,
}
