package web

import app.screen.ScreenState
import app.ui.bindings.LoginNavigatorHost
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The navigator of one in-app web page: the URLs asked to load (the page's web view loads them in
 * order) and the state of the page, which the web view reports.
 */
class WebPageNavigator : LoginNavigatorHost {
    override val screenState = MutableStateFlow<ScreenState>(ScreenState.Loading)

    private val loads = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val requests: SharedFlow<String> = loads

    override fun loadUrl(url: String) {
        loads.tryEmit(url)
    }
}
