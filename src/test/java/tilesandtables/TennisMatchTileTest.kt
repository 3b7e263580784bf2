/*
 * Checks the tennis tiles twice: once through the whole event navigation graph, and once by
 * calling TennisMatchContent on hand-built UiModels.TennisMatch values. The first test restarts
 * Koin with a ScreenSource that emits one Success screen holding the decoded round. It also binds
 * a mapper, time provider, consent manager and view models. NavHost starts at a
 * DynamicEventDestination, so the round arrives through the event view model rather than being
 * passed in. Assertions read drawn texts, content descriptions and test tags from the semantics
 * tree.
 */
package tilesandtables

import analytics.Analytics
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.screen.ScreenMapper
import app.screen.ScreenModelMapper
import app.screen2.ScreenSource
import app.setup.TennisMatchContent
import app.tallalor.EventNavGraph
import androidx.compose.ui.Modifier
import com.sky.sport.common.domain.screen.UiModels
import app.tracking.events.AnalyticsContract
import app.url.EventScreenActionsViewModel
import app.url.EventViewModel
import com.sky.sport.common.data.TimeProvider
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.commonui.domain.MockTimeProvider
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import consent.ConsentManager
import composeui.host
import composeui.nodes
import composeui.texts
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/** A tennis round on the event screen: one tile per match with its players, start time or scores. */
@RunWith(RobolectricTestRunner::class)
class TennisMatchTileTest {
    @After fun stop() = stopKoin()

    /**
     * Every override returns Unit without recording anything, so analytics calls have no effect on
     * the assertions.
     */
    private val analytics = object : AnalyticsContract {
        override fun track(action: String, analytics: Analytics?) = Unit
        override fun track(analytics: Analytics?) = Unit
        override fun trackEvent(action: String, analytics: Analytics?) = Unit
        override fun trackAction(clickTracking: String, analytics: Analytics?) = Unit
        override fun trackLinkClick(clickTracking: String, analytics: Analytics?) = Unit
        override fun trackPageView(analytics: Analytics?) = Unit
    }

    /**
     * A pre-match with an ISO start time and a seeded first player, and a live match with sets,
     * points, a server flag and its own audio description.
     */
    private val round = """
      {"type":"tennis-round","title":"Round of 16","matches":[
        {"state":"pre","start":"2025-01-10T15:00:00Z",
         "opponent1":{"players":["Ann Able"],"seeding":"3"},"opponent2":{"players":["Bea Best"]}},
        {"state":"live","audioDescription":"Cat Cole leads Dee Dale",
         "opponent1":{"players":["Cat Cole"],"sets":["6","3"],"points":["40"],"isServing":true},
         "opponent2":{"players":["Dee Dale"],"sets":["4","2"],"points":["15"]}}]}"""

    @Test fun roundShowsEachMatchWithItsStartTimeOrScores() {
        val screen = Screen(listOf(Json { ignoreUnknownKeys = true }.decodeFromString(Component.serializer(), round)))
        val source = object : ScreenSource {
            // Only fetchScreen is expected to be called; it emits one Success and completes, while
            // the other two throw as soon as they are called.
            override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = flowOf(ConfigState.Success(screen))
            override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = error("not used")
            override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = error("not used")
        }
        // Stops the graph the test application started before starting one with only these
        // bindings.
        stopKoin()
        startKoin {
            modules(module {
                single<ScreenSource> { source }
                single<ScreenMapper> { ScreenModelMapper() }
                single<AnalyticsTracker> { TestNavigationHost() }
                single<AnalyticsContract> { analytics }
                single<TimeProvider> { MockTimeProvider() }
                single { ConsentManager("pm-none") }
                // viewModel {} registers the view models with Koin's view-model factory, and get()
                // resolves the ScreenSource bound above.
                viewModel { EventViewModel(get()) }
                viewModel { EventScreenActionsViewModel() }
            })
        }
        val activity = host {
            AppThemed {
                // EventNavGraph gets an empty callback, no padding and 0 as its last argument; the
                // start destination's URL reaches fetchScreen, which ignores it.
                NavHost(rememberNavController(), startDestination = DynamicEventDestination("https://bff.test/tennis"), builder = EventNavGraph({}, PaddingValues(), 0))
            }
        }

        val shown = texts(activity)
        // The seeding "3" is expected in parentheses after the name, and the 15:00 start is
        // expected as "3pm".
        listOf("Ann Able (3)", "Bea Best", "3pm", "Cat Cole", "6", "3", "40", "Dee Dale", "4", "2", "15")
            .forEach { assertTrue("$it in $shown", it in shown) }
        // Each tile is one node read by its description: the audio description, or the players and the start time.
        val tiles = nodes(activity).filter { n ->
            n.config.getOrNull(SemanticsProperties.TestTag).let { it == "TennisContentDescription" || it?.startsWith("tennisMatchView-") == true }
        }
        // The order follows the semantics tree; joinToString merges each node's description list,
        // and a node without one gives an empty string.
        assertEquals(
            listOf("Ann Able versus Bea Best, 3pm", "Cat Cole leads Dee Dale"),
            tiles.map { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString() },
        )
        // Only the live match's server is marked.
        assertEquals(1, nodes(activity).count { it.config.getOrNull(SemanticsProperties.TestTag) == "tennisServing" })
    }

    /**
     * Builds the UI models directly and renders each through TennisMatchContent, with no screen
     * source or navigation.
     */
    @Test fun missingStartShowsToBeDecidedAndFinishedMatchShowsNoServer() {
        val json = Json { ignoreUnknownKeys = true }
        // Decodes one tennis-match JSON and copies its start, state and opponents into the UI
        // model. Index 1 marks the last of the two, and the description, subtitle and TV stations
        // stay null.
        fun tile(match: String, index: Int): UiModels.TennisMatch {
            val decoded = json.decodeFromString(Component.serializer(), """{"type":"tennis-match",$match}""") as Component.TallaLor.TennisMatch
            return UiModels.TennisMatch(
                isLast = index == 1, index = index, start = decoded.start, status = decoded.state, audioDescription = null,
                opponent1 = decoded.opponent1, opponent2 = decoded.opponent2, matchSubTitle = null, tvStations = null,
            )
        }
        // The JSON has no start, which the test expects to be drawn as TBD, including inside the
        // players line.
        val pre = tile(""""state":"pre","opponent1":{"players":["Eve Ek"]},"opponent2":{"players":["Fay Fox"]}""", 0)
        // A finished match whose winner still has isServing set; the last assertion expects no
        // serving mark for it.
        val post = tile(""""state":"post","opponent1":{"players":["Gil Gray"],"sets":["6","6"],"isWinner":true,"isServing":true},"opponent2":{"players":["Hal Hunt"],"sets":["2","1"]}""", 1)
        val activity = host {
            AppThemed {
                androidx.compose.foundation.layout.Column {
                    // TennisMatchContent returns a composable, which is invoked at once inside the
                    // Column.
                    TennisMatchContent(Modifier, pre, MockTimeProvider())()
                    TennisMatchContent(Modifier, post, MockTimeProvider())()
                }
            }
        }
        val shown = texts(activity)
        // The pre-match's players-and-start line must appear among the texts, with TBD in place of
        // a time.
        assertTrue(shown.toString(), "TBD" in shown && "Eve Ek versus Fay Fox, TBD" in shown)
        assertTrue(shown.toString(), listOf("Gil Gray", "6", "Hal Hunt", "2", "1").all { it in shown })
        // No node carries the tennisServing tag: the pre-match has no server, and the finished
        // match's flag is not drawn.
        assertTrue(nodes(activity).none { it.config.getOrNull(SemanticsProperties.TestTag) == "tennisServing" })
    }
}
