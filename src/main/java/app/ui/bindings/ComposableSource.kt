package app.ui.bindings

/**
 * Which composable asked the web screen for a page: none, a web-carousel tile or the floating
 * button (app/webview2/WebComponents).
 */
enum class ComposableSource { NONE, CAROUSEL_TILE, FLOATING_BUTTON }
