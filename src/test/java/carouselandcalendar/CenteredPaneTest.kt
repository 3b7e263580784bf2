/*
 * Renders CenteredPaneContent inside a navigation host and checks what reaches the semantics tree.
 * loadScreen builds a ScreenFetcher over a mock HTTP client whose handler replies with the
 * document JSON, then unwraps the single emission of fetchScreen as a ConfigState.Success. The
 * test composes the pane on a "screen" route reached from "home", advances the clock, and reads
 * the rendered texts and test tags. The ErrorLogger and AnalyticsTracker are looked up from
 * whichever Koin graph is started before the test runs.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.core2.MainThreadGuard
import app.deployment.ContentConfig
import app.home.CenteredPaneContent
import app.logging.ErrorLogger
import app.navigation6.AnalyticsTracker
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.screen2.ScreenFetcher
import app.screen2.ScreenServiceImpl
import app.shared.PaneScope
import app.streaming.domain.AppConfigStore
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen
import dataservices.mockClient
import dataservices.reply
import composeui.advance
import composeui.host
import composeui.nodes
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import remoteconfig.RemoteConfigSource
import sport.common.domain.ConfigState
import tracking.Analytics
import analytics.Analytics as TrackedAnalytics

/**
 * The articles pane: ScreenContent's caller shows a screen served on 127.0.0.1 with the view
 * models, holders and preferences it takes from the app's own Koin graph (the start's modules).
 */
@RunWith(RobolectricTestRunner::class)
class CenteredPaneTest {
    /**
     * Koin holds one global context, so stopping it after each test leaves no started graph behind
     * for the next test.
     */
    @After fun stop() = stopKoin()

    /**
     * Two components: a tile the pane must show and an advertisement it must leave out, because
     * this test never turns the ad preference on.
     */
    private val document = """
        {"components":[
          {"type":"tile","title":"Cup final report","link":{"type":"weblink","url":"http://127.0.0.1/report"}},
          {"type":"advertisement","title":"Advert banner","adUnit":"/1/home"}
        ]}
    """.trimIndent()

    /**
     * runBlocking finishes the suspend fetch on the test thread before the pane is built. The as
     * ConfigState.Success cast fails the test with a ClassCastException on any other state, and
     * single() fails if the flow emits zero or several values.
     */
    private fun loadScreen(): Screen = runBlocking {
        val logger = KoinJavaComponent.get<ErrorLogger>(ErrorLogger::class.java)
        // ignoreUnknownKeys lets the component JSON carry keys the screen models don't declare,
        // and Dispatchers.Unconfined lets the fetcher's work run inline on the blocking thread.
        val fetcher = ScreenFetcher(
            ScreenServiceImpl(KtorRequestClient(mockClient { reply(document) }), Json { ignoreUnknownKeys = true }, emptyList()),
            Dispatchers.Unconfined, logger,
            object : OfferRepository {
                // The offer repository is stubbed as enabled and connected; the test needs no
                // offer behaviour of its own.
                override fun isEnabled() = true
                override val isInternetConnected = true
            },
            AppConfigStore(logger, object : RemoteConfigSource { override fun clear() {} }),
            MainThreadGuard(logger),
        )
        (fetcher.fetchScreen("http://127.0.0.1/screens/home").single() as ConfigState.Success).data
    }

    /**
     * Expects the tile title on screen, no advert title, and a node carrying the "articles" test
     * tag.
     */
    @Test fun paneShowsTheServedScreenWithTheAppsGraphAndNoAdvertWithoutTheAdPreference() {
        // A no-op tracker: clicks and impressions go nowhere, so the test asserts only on what is
        // drawn.
        val tracker = object : Analytics {
            override suspend fun trackAction(analytics: TrackedAnalytics, clickId: String, isRecommendedCarousel: Boolean) {}
            override suspend fun trackEvent(analytics: TrackedAnalytics, eventName: String, eventParam: String) {}
        }
        val pane = CenteredPaneContent(1f, loadScreen(), tracker, Advertising(), ContentConfig(), PaddingValues(8.dp),
            ImageCropsConfig("http://127.0.0.1/images"))
        // The pane as a screen opened from home on a nav host whose controller the app's navigator
        // follows (no gradient header: the shell's top-nav themes are not provided here).
        val activity = host {
            val navController = rememberNavController()
            KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java).attachController(navController)
            AppThemed {
                NavHost(navController, startDestination = "home") {
                    // "home" draws nothing, so the pane appears only once the controller has moved
                    // to "screen" and "home" has become the previous entry.
                    composable("home") {}
                    composable("screen") { pane.Content(object : PaneScope {}) }
                }
                // LaunchedEffect(Unit) runs once after the first composition, so the navigate call
                // happens after the NavHost graph exists.
                LaunchedEffect(Unit) { navController.navigate("screen") }
            }
        }
        // Moves the test clock forward by 1000 so the navigation and the pane's first frames
        // settle before anything is read.
        advance(1000)
        val shown = texts(activity)
        // The shown list is the failure message, so a miss prints everything that was rendered.
        assertTrue(shown.toString(), "Cup final report" in shown)
        assertFalse(shown.toString(), "Advert banner" in shown)
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "articles" })
    }
}
