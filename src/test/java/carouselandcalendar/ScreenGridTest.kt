/*
 * Loads a screen document through the app's ScreenFetcher over a mock HTTP client, renders it with
 * ScreenContent, and reads the drawn texts. showScreen adds view model and analytics contract
 * bindings to the running Koin graph, writes the ad preference, and gives ScreenContent a
 * navigator that reports "screen" after "home". document is a var read by loadScreen, so a test
 * that replaces it must do so before loading, and the default loadScreen() argument runs on every
 * call that omits screen. Events reach the events list through the contract, and stopKoin after
 * each test drops the added bindings.
 */
package carouselandcalendar

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import app.core2.MainThreadGuard
import app.deployment.ContentConfig
import app.deployment.DeploymentStateHolder
import app.logging.ErrorLogger
import app.navigation6.AnalyticsTracker
import app.preferences.PreferencesHolder
import app.screen2.ScreenFetcher
import app.screen2.ScreenServiceImpl
import app.screen3.ScreenContent
import app.screengrid.ScreenGridViewModel
import app.streaming.domain.AppConfigStore
import app.tracking.events.AnalyticsContract
import app.tracking.events.AnalyticsViewModel
import com.sky.sport.common.domain.screen.Component
import app.viewmodel.ArticleAnalyticsViewModel
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import com.sky.sport.screen.domain.Screen
import dataservices.mockClient
import dataservices.reply
import composeui.host
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remoteconfig.RemoteConfigSource
import sport.common.domain.ConfigState
import tracking.Analytics
import analytics.Analytics as TrackedAnalytics

/**
 * The screen grid: a screen document served on 127.0.0.1 is loaded by the app's screen fetcher and
 * shown by ScreenContent, one grid item per component; advert tiles only with the ad preference on.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenGridTest {
    @After fun stop() = stopKoin()

    /** Events sent through the app's analytics contract (the grid's impressions). */
    private val events = mutableListOf<String>()
    /**
     * Only trackEvent records anything; every other contract call is ignored, so events holds
     * event actions alone.
     */
    private val contract = object : AnalyticsContract {
        override fun track(action: String, analytics: TrackedAnalytics?) {}
        override fun track(analytics: TrackedAnalytics?) {}
        override fun trackEvent(action: String, analytics: TrackedAnalytics?) { events += action }
        override fun trackAction(clickTracking: String, analytics: TrackedAnalytics?) {}
        override fun trackLinkClick(clickTracking: String, analytics: TrackedAnalytics?) {}
        override fun trackPageView(analytics: TrackedAnalytics?) {}
    }

    /**
     * A var so that individual tests can serve a different document; loadScreen reads it when it
     * builds the mock client.
     */
    private var document = """
        {"components":[
          {"type":"tile","title":"Cup final report","link":{"type":"weblink","url":"http://127.0.0.1/report"}},
          {"type":"advertisement","title":"Advert banner","adUnit":"/1/home"}
        ],"analytics":{"name":"home"}}
    """.trimIndent()

    /** The screen's tracker (its tiles' clicks and impressions; none happen here). */
    private val tracker = object : Analytics {
        override suspend fun trackAction(analytics: TrackedAnalytics, clickId: String, isRecommendedCarousel: Boolean) {}
        override suspend fun trackEvent(analytics: TrackedAnalytics, eventName: String, eventParam: String) {}
    }

    /**
     * A single live-event component whose content title is the text the tile is expected to draw.
     */
    private val liveDocument = """
        {"components":[
          {"type":"live-event","content":{"title":"City v United"},"link":{"type":"weblink","url":"http://127.0.0.1/live"}}
        ]}
    """.trimIndent()

    /**
     * The as ConfigState.Success cast fails the test with a ClassCastException on any other state,
     * and single() fails if the fetch emits zero or several values.
     */
    private fun loadScreen(): Screen = runBlocking {
        val json = Json { ignoreUnknownKeys = true }
        val logger = KoinJavaComponent.get<ErrorLogger>(ErrorLogger::class.java)
        val fetcher = ScreenFetcher(
            ScreenServiceImpl(KtorRequestClient(mockClient { reply(document) }), json, emptyList()),
            Dispatchers.Unconfined, logger,
            object : OfferRepository {
                override fun isEnabled() = true
                override val isInternetConnected = true
            },
            AppConfigStore(logger, object : RemoteConfigSource { override fun clear() {} }),
            MainThreadGuard(logger),
        )
        (fetcher.fetchScreen("http://127.0.0.1/screens/home").single() as ConfigState.Success).data
    }

    /**
     * The screen defaults to a fresh load. A caller that needs to inspect the same Screen object
     * afterwards passes it in, as the live-event test does.
     */
    private fun showScreen(advertsOn: Boolean, screen: Screen = loadScreen(), contentConfig: ContentConfig = ContentConfig()): List<String> {
        // The tiles' own view model and an analytics contract that records events, over the app's.
        loadKoinModules(module {
            // Every ArticleAnalyticsViewModel the graph creates gets a SeedArticleAnalyticsModel
            // set on it.
            viewModel { ArticleAnalyticsViewModel().apply { analyticsModel = SeedArticleAnalyticsModel() } }
            single<AnalyticsContract> { contract }
        })
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("grid", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the stored value is in place before ScreenContent is
        // composed.
        preferences.edit().putBoolean("GoogleAdvertise", advertsOn).commit()
        val appNavigator = KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java)
        // A screen opened from another one: no gradient header.
        val navigator = object : AnalyticsTracker by appNavigator {
            override val currentRoute = "screen"
            override val previousRoute = "home"
        }
        val activity = host {
            AppThemed {
                ScreenContent(
                    screen = screen,
                    analytics = tracker,
                    advertising = Advertising(),
                    contentConfig = contentConfig,
                    innerPadding = PaddingValues(),
                    config = ImageCropsConfig("http://127.0.0.1/images"),
                    modifier = Modifier,
                    deploymentStateHolder = DeploymentStateHolder(),
                    gridViewModel = ScreenGridViewModel(),
                    analyticsViewModel = AnalyticsViewModel(MockAnalyticTrackerContract(), Dispatchers.Unconfined),
                    preferencesHolder = PreferencesHolder(preferences),
                    analyticsTracker = navigator,
                )
            }
        }
        return texts(activity)
    }

    @Test fun servedScreenShowsItsTileAndHidesAdvertsWithoutTheAdPreference() {
        val shown = showScreen(advertsOn = false)
        assertTrue(shown.toString(), "Cup final report" in shown)
        assertFalse(shown.toString(), "Advert banner" in shown)
    }

    @Test fun advertTileShowsWithTheAdPreferenceOn() {
        val shown = showScreen(advertsOn = true)
        // Counting exactly one "Advert banner" catches the advert being drawn twice as well as not
        // at all.
        assertEquals(shown.toString(), 1, shown.count { it == "Advert banner" })
    }

    @Test fun liveEventTileInViewSendsItsImpressionAndIsMarkedViewed() {
        // The document is swapped before loadScreen because the mock client replies with whatever
        // document holds when it is built.
        document = liveDocument
        // The screen is loaded here and passed in, so the same Component object can be checked for
        // its viewed flag after rendering.
        val screen = loadScreen()
        val shown = showScreen(advertsOn = false, screen = screen)
        assertTrue(shown.toString(), "City v United" in shown)
        // Exactly one "LiveTallaLor" action is expected, sent through the contract by the tile's
        // impression.
        assertEquals(listOf("LiveTallaLor"), events)
        assertTrue((screen.components.single() as Component.LiveTallaLor).viewed)
    }

    @Test fun reopenedScreenStartsAtItsSavedScrollPosition() {
        // Thirty tiles titled "Story 0" to "Story 29" make a list long enough that starting at
        // index 20 leaves "Story 0" out of view.
        document = (0 until 30).joinToString(",", "{\"components\":[", "]}") { index ->
            """{"type":"tile","title":"Story $index","link":{"type":"weblink","url":"http://127.0.0.1/$index"}}"""
        }
        // scrollIndex 20 is the saved position the grid is expected to open at.
        val saved = ContentConfig().apply { scrollIndex = 20 }
        val shown = showScreen(advertsOn = false, contentConfig = saved)
        assertTrue(shown.toString(), "Story 20" in shown)
        assertFalse(shown.toString(), "Story 0" in shown)
        // The saved index still reads 20 after the screen is shown, so showing it does not reset
        // the position.
        assertEquals(20, saved.scrollIndex)
    }
}
