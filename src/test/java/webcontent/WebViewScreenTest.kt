/*
 * Drives the Compose WebViewScreen under Robolectric with a recording navigator, real view models
 * and a fresh Koin graph, then finds the embedded WebView in the activity's view tree and calls
 * its shadowed client directly. Finished-page callbacks and back presses show how the screen keeps
 * its own URL stack in the article view model and when it hands control to onBack. A close request
 * shows how the top page is reloaded. Link checks show which URLs stay in the WebView and which go
 * to linkHandler. Each test calls show first, because the view and its client exist only after
 * composition.
 */
package webcontent

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.dp
import app.dialog.DialogProvider
import app.dimens.Dimens
import app.effects2.EffectState
import app.navigation6.TestNavigationHost
import app.screen.ScreenState
import app.settings.WebViewSettings
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import app.tracking.events.AnalyticsViewModel
import app.transition.TransitionPhase
import app.ui.bindings.LoginNavigatorHost
import app.viewmodel.ArticleAnalyticsViewModel
import app.viewmodel.WebViewScreenViewModel
import app.webview2.WebViewScreen
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import composeui.host
import composeui.idle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import web.WebViewNavigationPolicy

/** The Compose web screen: its own URL back stack, the back key, close requests and the link policy. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebViewScreenTest {
    /**
     * Records every URL the screen asks to load, in order, so tests can check the first load and
     * any reload after back or close. Its screen state stays Loaded throughout.
     */
    private class Navigator : LoginNavigatorHost {
        val loaded = mutableListOf<String>()
        override val screenState = MutableStateFlow<ScreenState>(ScreenState.Loaded)
        override fun loadUrl(url: String) { loaded += url }
    }

    /**
     * JUnit builds a new test instance for each test, so these recorders, counters and view models
     * start empty every time. The screen writes into them and the assertions read them back.
     */
    private val navigator = Navigator()
    private val webState = ArticleAnalyticsViewModel()
    private val screenViewModel = WebViewScreenViewModel()
    private val openedLinks = mutableListOf<String>()
    private var backs = 0

    /**
     * stopKoin runs before startKoin so a graph left running by another test does not make
     * startKoin throw. AnalyticsViewModel runs on Dispatchers.Unconfined, so its work runs inline
     * in the caller.
     */
    @Before fun koin() {
        stopKoin()
        startKoin {
            modules(module {
                single { WebViewSettings() }
                single { EffectState() }
                single { DialogProvider("Log in", "Log in to watch", "Log in", "login") }
                viewModel { AnalyticsViewModel(MockAnalyticTrackerContract(), Dispatchers.Unconfined) }
            })
        }
    }

    @After fun stop() { stopKoin() }

    private fun show(url: String): ComponentActivity = host {
        CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = true)) {
            WebViewScreen(
                url = url,
                navigator = navigator,
                viewModel = app.viewmodel.LoginViewModel(app.config.ConfigSource(), { kotlinx.coroutines.flow.emptyFlow() }, app.auth.DefaultAuthSession()),
                webViewUrlHandler = WebViewNavigationPolicy("https://login.example.com/", listOf("127.0.0.1")),
                config = com.sky.sport.config.domain.ImageCropsConfig("http://127.0.0.1/crops"),
                dimens = Dimens(8.dp, 8.dp),
                onUseScrim = {},
                onBack = { backs++ },
                linkHandler = { openedLinks += it },
                onVodClick = {},
                webState = webState,
                analyticsTracker = TestNavigationHost(),
                screenViewModel = screenViewModel
            )
        }
    }

    /**
     * A depth-first search of the view tree that returns the first WebView found, or null if there
     * is none. Callers use !! on the result.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A main-frame GET with a user gesture and no headers; only the URL changes between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test fun pagesStackUpAndTheBackKeyMovesBackInHistory() {
        val activity = show("http://127.0.0.1/a")
        assertEquals(listOf("http://127.0.0.1/a"), navigator.loaded)
        assertEquals("http://127.0.0.1/a", screenViewModel.url.value)
        val view = webView(activity.window.decorView)!!
        assertEquals("http://127.0.0.1/a", shadowOf(view).lastLoadedUrl)

        // Each finished page goes on the stack once and ends the page change.
        val client = shadowOf(view).webViewClient
        // The phase is set to Start first, so the check below proves that finishing a page moves
        // it to Finish. The repeated finish for b adds nothing, which leaves the stack as [a, b].
        webState.setTransitionPhase(TransitionPhase.Start)
        client.onPageFinished(view, "http://127.0.0.1/a")
        client.onPageFinished(view, "http://127.0.0.1/b")
        client.onPageFinished(view, "http://127.0.0.1/b")
        assertEquals(listOf("http://127.0.0.1/a", "http://127.0.0.1/b"), webState.navigationStack.map { it.url })
        assertEquals(TransitionPhase.Finish, webState.transitionPhase.value)

        // Back pops to the previous page; from the last page it leaves the screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // idle lets the back handler and recomposition run. The first back takes the stack from
        // [a, b] to [a], reloads a and leaves backs at 0. The second back, with only one entry
        // left, calls onBack and leaves the stack unchanged.
        idle()
        assertEquals("http://127.0.0.1/a", navigator.loaded.last())
        assertEquals(1, webState.navigationStack.size)
        assertEquals(0, backs)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(1, backs)
        assertEquals(1, webState.navigationStack.size)
    }

    @Test fun closeRequestExpandsAndReloadsTheTopPageOnce() {
        show("http://127.0.0.1/a")
        // The top entry is pushed straight onto the stack, and the overlay and Start phase are set
        // before the close request. Afterwards the screen is expanded, both flags are cleared, the
        // phase is Finish, and the navigator has loaded a and then top exactly once.
        webState.navigationStack.push(com.sky.sport.web.domain.NavigationStackModel("http://127.0.0.1/top", analytics.Analytics.EMPTY))
        webState.overlayState.value = true
        webState.setTransitionPhase(TransitionPhase.Start)
        webState.closeRequested.value = true
        idle()
        assertTrue(webState.expanded.value)
        assertFalse(webState.closeRequested.value)
        assertFalse(webState.overlayState.value)
        assertEquals(TransitionPhase.Finish, webState.transitionPhase.value)
        assertEquals(listOf("http://127.0.0.1/a", "http://127.0.0.1/top"), navigator.loaded)
    }

    @Test fun linksOutsideTheAllowedDomainsGoToTheLinkHandler() {
        val activity = show("http://127.0.0.1/a")
        val view = webView(activity.window.decorView)!!
        val client = shadowOf(view).webViewClient
        assertFalse(client.shouldOverrideUrlLoading(view, request("http://127.0.0.1/next")))
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://other.example.org/x")))
        assertTrue(client.shouldOverrideUrlLoading(view, request("https://login.example.com/callback?code=1")))
        assertEquals(listOf("https://other.example.org/x", "https://login.example.com/callback?code=1"), openedLinks)
    }
}
