package app.ui.bindings

import app.screen.ScreenState
import kotlinx.coroutines.flow.StateFlow

/**
 * The host of an in-app web page (sign-in flows, web destinations, ad and carousel pages): loads a
 * URL into the page and tells the state of the page shown.
 */
interface LoginNavigatorHost {
    val screenState: StateFlow<ScreenState>

    fun loadUrl(url: String)
}
