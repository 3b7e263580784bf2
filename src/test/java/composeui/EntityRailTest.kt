/*
 * Loads a screen from a JSON document through the real ScreenFetcher over a mock HTTP client. It
 * renders that screen with ScreenContent inside AppThemed and the window styles, and taps the
 * rail's buttons by test tag. Navigation is captured by wrapping the app's AnalyticsTracker from
 * Koin in a delegate that records each route instead of navigating. That wrapper is registered
 * back into Koin, so the instance injected into the grid and the one passed to ScreenContent are
 * the same object. The team-button test also reads ButtonState.instance, a process-wide holder
 * that the tear-down clears.
 */
package composeui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import app.core2.MainThreadGuard
import app.deployment.ContentConfig
import app.deployment.DeploymentStateHolder
import app.logging.ErrorLogger
import app.navigation.PrefsKeys
import app.navigation4.NavigationHeader
import app.navigation4.ScreenLink
import app.navigation6.AnalyticsTracker
import app.preferences.PreferencesHolder
import app.screen2.ScreenFetcher
import app.screen2.ScreenServiceImpl
import app.screen3.ScreenContent
import app.screengrid.ScreenGridViewModel
import app.shared.ButtonState
import app.streaming.domain.AppConfigStore
import app.tracking.events.AnalyticsViewModel
import app.viewmodel.ArticleAnalyticsViewModel
import com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract
import com.sky.sport.config.Advertising
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import com.sky.sport.screen.domain.Screen
import dataservices.mockClient
import dataservices.reply
import tilesandtables.AppThemed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.KtorRequestClient
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The round entity buttons as a served screen brings them: a preferences rail in the screen grid
 * (ScreenContent -> RenderComponent -> PreferencesRail -> EntityButtons). A team button keeps the
 * header and content it was served with for the entity screen and opens it; the add button opens
 * the entity search for its encoded url.
 */
@RunWith(RobolectricTestRunner::class)
class EntityRailTest {
    @After fun stop() {
        // ButtonState.instance is static and is set by a tap, so it is cleared to keep one test's
        // button state out of the next.
        ButtonState.instance = null
        stopKoin()
    }

    /**
     * One preferences rail with two children: an entity button with a text header and a screen
     * link, and an add icon button whose url contains a space and a query, which the add test
     * expects encoded in the route.
     */
    private val document = """
        {"components":[{"type":"preferences-rail","contentDescription":"My teams","components":[
          {"type":"entity-button","id":"1","title":"Arsenal",
           "header":{"type":"text","text":"Arsenal"},
           "content":{"type":"screen","url":"http://127.0.0.1/screens/arsenal"}},
          {"type":"entity-icon-button","icon":"add","content":{"url":"http://127.0.0.1/search?q=a b"}}
        ]}]}
    """.trimIndent()

    /**
     * fetchScreen returns a flow, so runBlocking collects it; single() fails unless exactly one
     * value is emitted, and the cast fails if that value is not a Success.
     */
    private fun loadScreen(): Screen = runBlocking {
        // The app's own Json, whose module decodes the served navigation content.
        val json = KoinJavaComponent.get<Json>(Json::class.java)
        val logger = KoinJavaComponent.get<ErrorLogger>(ErrorLogger::class.java)
        // Dispatchers.Unconfined runs the fetch on the calling thread, so the blocking collect
        // finishes without another dispatcher.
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
        (fetcher.fetchScreen("http://127.0.0.1/screens/teams").single() as ConfigState.Success).data
    }

    /**
     * Routes received by the wrapped navigator, in call order; each test expects exactly one.
     */
    private val routes = mutableListOf<String>()

    private fun showRail(): ComponentActivity {
        val screen = loadScreen()
        // Registered before host composes the screen, so the view model is already in Koin when
        // the grid is composed.
        loadKoinModules(module {
            viewModel { ArticleAnalyticsViewModel().apply { analyticsModel = SeedArticleAnalyticsModel() } }
        })
        val appNavigator = KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java)
        // Delegates every member to the app's tracker except the two route properties and
        // navigateToRoute, which only records the route, so a tap leaves a readable trace instead
        // of navigating.
        val navigator = object : AnalyticsTracker by appNavigator {
            override val currentRoute = "teams"
            override val previousRoute = "home"
            override fun navigateToRoute(
                route: String, launchSingleTop: NavOptions?, setWelvaZoContentIfNecessary: () -> Unit,
                isFordeNavigate: Boolean, owner: LifecycleOwner?,
            ) { routes += route }
        }
        // The rail's taps navigate through the app's navigator, which the grid's components inject.
        loadKoinModules(module { single<AnalyticsTracker> { navigator } })
        // A private shared-preferences file in the Robolectric application backs the
        // PreferencesHolder.
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("rail", Context.MODE_PRIVATE)
        // Both tracking calls do nothing, so taps send no analytics.
        val tracker = object : Analytics {
            override suspend fun trackAction(analytics: TrackedAnalytics, clickId: String, isRecommendedCarousel: Boolean) {}
            override suspend fun trackEvent(analytics: TrackedAnalytics, eventName: String, eventParam: String) {}
        }
        return host {
            // MainActivity provides the window styles at the app's root.
            AppThemed { CompositionLocalProvider(LocalWindowStyles provides WindowStyles.of(LocalConfiguration.current)) {
                ScreenContent(
                    screen = screen,
                    analytics = tracker,
                    advertising = Advertising(),
                    contentConfig = ContentConfig(),
                    innerPadding = PaddingValues(),
                    config = ImageCropsConfig("http://127.0.0.1/images"),
                    modifier = Modifier,
                    deploymentStateHolder = DeploymentStateHolder(),
                    gridViewModel = ScreenGridViewModel(),
                    analyticsViewModel = AnalyticsViewModel(MockAnalyticTrackerContract(), Dispatchers.Unconfined),
                    preferencesHolder = PreferencesHolder(preferences),
                    analyticsTracker = navigator,
                )
            } }
        }
    }

    private fun tap(activity: ComponentActivity, tag: String) {
        // Searches the tagged node, then its descendants depth-first, for the first OnClick
        // action, because the tag may sit on a wrapper above the clickable node.
        fun clickAction(node: SemanticsNode): (() -> Boolean)? =
            node.config.getOrNull(SemanticsActions.OnClick)?.action ?: node.children.firstNotNullOfOrNull { clickAction(it) }
        // first throws if no node carries the tag, and !! fails when neither it nor any descendant
        // is clickable.
        clickAction(nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag })!!.invoke()
        idle()
    }

    @Test fun teamButtonKeepsItsServedHeaderAndContentAndOpensTheEntityScreen() {
        val activity = showRail()
        // The tag ends in the child's index in the rail, so 0 is the team button and 1 the add
        // button of the document.
        tap(activity, "PreferencesRailComponent0")
        // The !! fails the test if the tap left no button state.
        val state = ButtonState.instance!!
        // The served text header becomes a Text header with the same text.
        assertEquals(NavigationHeader(com.sky.sport.common.domain.navigation.NavigationHeaderType.Text, "Arsenal"), state.header)
        assertEquals("http://127.0.0.1/screens/arsenal", (state.content as ScreenLink).url)
        // One tap opens the entity screen once: the button's own dispatch.
        assertEquals(listOf(PrefsKeys.prefsEntity), routes)
    }

    @Test fun addButtonOpensTheEntitySearchForItsEncodedUrl() {
        val activity = showRail()
        tap(activity, "PreferencesRailComponent1")
        // Uri.encode escapes the space and the reserved characters, so the whole url fills the
        // placeholder as one segment; the space becomes %20.
        val search = PrefsKeys.prefsEntitySearch.replace("{entitySearchScreenUrl}", android.net.Uri.encode("http://127.0.0.1/search?q=a b"))
        assertEquals(listOf(search), routes)
    }
}
