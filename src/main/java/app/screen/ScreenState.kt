package app.screen

/**
 * The state of the web page a LoginNavigatorHost shows (app/webview2/WebComponents cross-fades on
 * it): loading, shown, or failed to load the URL (loading it again is the retry).
 */
sealed interface ScreenState {
    data object Loading : ScreenState

    data object Loaded : ScreenState

    data class Error(val url: String) : ScreenState
}
