/*
 * Runs WebviewTileHandler over a ScreenFetcher whose service throws on every call, so only the
 * handler's own work on the given states is tested. headerShownFor adds a Logo header for a URL's
 * route and reads back what the shared TopAppBarStateManagerImpl finds for the webview/{url}
 * pattern. The test expects Text when the handler registered a header for that URL, and Logo
 * otherwise. Errors reach the reported list through the logger.
 */
package app.screen2

import app.core2.MainThreadGuard
import app.logging.ErrorLogger
import app.navigation4.NavigationHeader
import app.navigation4.NavigationHeaderType
import app.streaming.domain.AppConfigStore
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.common.presentation.TopAppBarStateManagerImpl
import com.sky.sport.screen.data.ScreenService
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import kotlinx.coroutines.Dispatchers
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import outcome.Outcome
import remoteconfig.RemoteConfigSource
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/**
 * Web-view tiles of a loaded screen register a text header for their route with the top app bar
 * (on the main thread only); errors other than Unavailable are reported.
 */
@RunWith(RobolectricTestRunner::class)
class WebviewTileHandlerTest {
    /**
     * Koin is stopped after each test.
     */
    @After fun stop() { stopKoin() }

    /**
     * Messages of the recorded throwables, including the main-thread guard's report.
     */
    private val reported = mutableListOf<String>()
    private val logger = object : ErrorLogger {
        override fun log(msg: String) {}
        override fun recordError(throwable: Throwable) { reported += throwable.message.orEmpty() }
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled = true
    }
    private val handler = WebviewTileHandler(
        ScreenFetcher(
            object : ScreenService {
                // Every service call throws, so any fetch attempt would fail the test.
                override suspend fun preferenceSearchScreens(query: String): Outcome<EntityPreferenceScreen, BffError> = error("unused")
                override suspend fun screen(query: String): Outcome<Screen, BffError> = error("unused")
                override suspend fun webScreen(query: String): Outcome<WebScreen, BffError> = error("unused")
            },
            Dispatchers.Unconfined,
            logger,
            object : OfferRepository { override fun isEnabled() = true; override val isInternetConnected = true },
            AppConfigStore(logger, object : RemoteConfigSource { override fun clear() {} }),
            MainThreadGuard(logger),
        ),
    )

    /**
     * A loaded screen holding one tile that links to a web view of url.
     */
    private fun screenWithWebviewTile(url: String) = ConfigState.Success(
        Screen(listOf(Component.Tile("Article", Component.Link.Webview(url)))),
    )

    /** The header the top app bar shows for the web view of [url] once a logo header is added after any stored one. */
    private fun headerShownFor(url: String): NavigationHeaderType? {
        // Adds a Logo header under the concrete route built from url.
        TopAppBarStateManagerImpl.updateHeaders("webview/$url", NavigationHeader(NavigationHeaderType.Logo))
        // Looks the header up by the route pattern with url as its argument, giving null when
        // nothing matches.
        return TopAppBarStateManagerImpl.findHeaderByRoute("webview/{url}", false, url)?.type
    }

    @Test
    fun webviewTilesGetATextHeaderOnlyOnTheMainThread() {
        // Unique URLs keep this test's headers apart from any the shared manager already holds.
        val mainUrl = "https://127.0.0.1/main-${System.nanoTime()}"
        handler.handle(screenWithWebviewTile(mainUrl))
        assertEquals(NavigationHeaderType.Text, headerShownFor(mainUrl))

        val backgroundUrl = "https://127.0.0.1/background-${System.nanoTime()}"
        // Starting and joining runs the handler on a background thread and waits for it before the
        // assertions.
        Thread { handler.handle(screenWithWebviewTile(backgroundUrl)) }.apply { start(); join() }
        // Off the main thread nothing is registered, so the lookup returns the Logo just added.
        assertEquals(NavigationHeaderType.Logo, headerShownFor(backgroundUrl))
        // MainThreadGuard reports the off-thread call through the logger.
        assertEquals(listOf("Not on main thread when expected"), reported)
    }

    @Test
    fun errorsAreReportedExceptUnavailable() {
        // Unavailable is not reported, even with a non-zero code.
        handler.handle(ConfigState.Error(BffError.Unavailable(503)))
        handler.handle(ConfigState.Error(BffError.ServerRequestError("bad gateway", "Try later")))
        // Only the server request error is reported.
        assertEquals(1, reported.size)
    }
}
