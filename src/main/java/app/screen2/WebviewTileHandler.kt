package app.screen2

import com.sky.sport.common.domain.screen.Component
import com.sky.sport.screen.domain.Screen
import app.navigation4.NavigationHeader
import app.navigation4.NavigationHeaderType
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * Behaviour:
 * 1. On Screen: iterate components, filter to `Component.Tile`, and for each whose link is a
 *    `Component.Link.Webview` store a text navigation header under the route `webview/<url>`
 *    — but only on the main thread (the host's main-thread guard logs a call from elsewhere).
 * 2. On Error: report a Throwable made from the error's text, unless the error is
 *    [BffError.Unavailable].
 * 3. On Loading: no-op.
 */
class WebviewTileHandler(private val host: ScreenFetcher) {
    fun handle(state: ConfigState<*>) {
        when (state) {
            is ConfigState.Success<*> -> {
                // A Success whose data is not a Screen throws here.
                val screen = state.data as Screen
                // Off the main thread no headers are stored at all.
                if (host.jsonDecoder.checkMainThread()) {
                    screen.components
                        .filterIsInstance<Component.Tile>()
                        .forEach { tile ->
                            val link = tile.link
                            // Tiles with any other kind of link get no header.
                            if (link is Component.Link.Webview) {
                                val header = NavigationHeader(
                                    type = NavigationHeaderType.Text,
                                )
                                // The key is "webview/" followed by the link's url, so tiles
                                // sharing a url write the same key.
                                host.configStore.putHeader(
                                    "webview/" + link.url,
                                    header,
                                )
                            }
                        }
                }
            }
            is ConfigState.Error -> {
                val error = state.error
                // WebScreenLoader emits Unavailable when its cache store is disabled, and that
                // state is not reported here.
                if (error !is BffError.Unavailable) {
                    host.preferenceStore.report(Throwable(error.toString(), null))
                }
            }
            ConfigState.Loading -> Unit
        }
    }
}
