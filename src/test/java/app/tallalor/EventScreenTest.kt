/*
 * Renders EventNavGraph in a NavHost started at a DynamicEventDestination and checks how the event
 * screen handles its source's results. Each test replaces the Koin graph with one holding a queued
 * fake ScreenSource, so successive fetches return the given states in order. The same graph holds
 * ScreenModelMapper as the mapper and an analytics contract that records only page views. The
 * tests cover a decoded football table being shown and tracked, and a linked team row opening a
 * browser intent. They also cover an error message whose retry fetches again, an empty-data
 * message, the general error text and a kept scroll index.
 */
package app.tallalor

import analytics.Analytics
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.screen.ScreenMapper
import app.screen.ScreenModelMapper
import app.screen2.ScreenSource
import app.tracking.events.AnalyticsContract
import app.url.EventScreenActionsViewModel
import app.url.EventViewModel
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import composeui.click
import composeui.host
import composeui.nodes
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sport.common.domain.BffError
import sport.common.domain.ConfigState

/** The event route of the nav graph: the screen loaded from the route's URL, its error and retry, its empty message. */
@RunWith(RobolectricTestRunner::class)
class EventScreenTest {
    /**
     * Tolerates keys in the table fixtures that the Component models lack.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** Answers each fetch with the next of the given results, and keeps the URLs asked for. */
    private class Source(vararg results: ConfigState<Screen>) : ScreenSource {
        val asked = mutableListOf<String>()
        private val queue = ArrayDeque(results.toList())
        /**
         * removeFirst throws once the queue is empty, so a fetch beyond the queued results fails
         * the test.
         */
        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> { asked += url; return flowOf(queue.removeFirst()) }
        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = error("not used")
        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = error("not used")
    }

    private val pageViews = mutableListOf<Analytics?>()
    private val analytics = object : AnalyticsContract {
        override fun track(action: String, analytics: Analytics?) = Unit
        override fun track(analytics: Analytics?) = Unit
        override fun trackEvent(action: String, analytics: Analytics?) = Unit
        override fun trackAction(clickTracking: String, analytics: Analytics?) = Unit
        override fun trackLinkClick(clickTracking: String, analytics: Analytics?) = Unit
        override fun trackPageView(analytics: Analytics?) { pageViews += analytics }
    }

    /**
     * keptIndex is set on every EventViewModel the graph creates; it is how the last test starts
     * the list part-way down.
     */
    private fun start(source: Source, keptIndex: Int = 0) {
        // The test application has started the app's own graph; this test's graph replaces it.
        stopKoin()
        startKoin {
            modules(module {
                single<ScreenSource> { source }
                single<ScreenMapper> { ScreenModelMapper() }
                single<AnalyticsTracker> { TestNavigationHost() }
                single<AnalyticsContract> { analytics }
                viewModel { EventViewModel(get()).apply { scrollIndex = keptIndex } }
                viewModel { EventScreenActionsViewModel() }
            })
        }
    }

    @After fun stop() = stopKoin()

    /**
     * Hosts the nav graph in the app theme with a new controller. Starting at the destination for
     * url makes the screen fetch that url, as the first test checks.
     */
    private fun showEvent(url: String) = host {
        AppThemed {
            val navController = rememberNavController()
            NavHost(navController, startDestination = DynamicEventDestination(url), builder = EventNavGraph({}, PaddingValues(), 0))
        }
    }

    /**
     * A one-row football table with a title and a note; the tests look for these texts on screen.
     */
    private fun table(): Component = json.decodeFromString(Component.serializer(), """
      {"type":"football-table","title":"League One",
       "rows":[{"points":"30","played":"12","position":"1","team":{"name":"North Town"},"won":"9","drawn":"3","lost":"0","goalDifference":"+20"}],
       "notes":["Top team goes up"]}""")

    @Test fun routeLoadsItsUrlAndShowsTheScreensTablesAndTracksThePageView() {
        val source = Source(ConfigState.Success(Screen(listOf(table()), analytics = Screen.Analytics("event:league-one"))))
        start(source)
        val activity = showEvent("https://bff.test/event/1")

        // Exactly one fetch, for the route's URL.
        assertEquals(listOf("https://bff.test/event/1"), source.asked)
        val shown = texts(activity)
        listOf("League One", "North Town", "Top team goes up").forEach { assertTrue("$it in $shown", it in shown) }
        // One page view, carrying the screen's analytics page name.
        assertEquals(listOf("event:league-one"), pageViews.map { it?.group?.pageName })
    }

    @Test fun tableRowWhoseTeamHasALinkOpensItInABrowserTab() {
        val linked = json.decodeFromString(Component.serializer(), """
          {"type":"football-table","title":"League One","rows":[
            {"points":"30","played":"12","position":"1","team":{"name":"North Town","linkTarget":"https://teams.test/north-town"},"won":"9","drawn":"3","lost":"0","goalDifference":"+20"},
            {"points":"25","played":"12","position":"2","team":{"name":"South City"},"won":"8","drawn":"1","lost":"3","goalDifference":"+9"}]}""")
        start(Source(ConfigState.Success(Screen(listOf(linked)))))
        // The browser tab starts from the Context the app's graph holds.
        val application = RuntimeEnvironment.getApplication()
        // Loaded after start, so the Context is added to this test's graph rather than cleared by
        // the stopKoin inside start.
        loadKoinModules(module { single<Context> { application } })
        val activity = showEvent("https://bff.test/event/6")

        // Table rows are found by their test tag, which carries the team name.
        val rows = nodes(activity).associateBy { it.config.getOrNull(SemanticsProperties.TestTag) }
        // A row whose team has no linkTarget has no click action at all.
        assertNull(rows.getValue("SportsTableRow-South City").config.getOrNull(SemanticsActions.OnClick))
        // Invokes the row's semantics click directly; the shadow application then holds the intent
        // that was started.
        rows.getValue("SportsTableRow-North Town").config[SemanticsActions.OnClick].action!!.invoke()

        val opened = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://teams.test/north-town", opened.dataString)
    }

    @Test fun errorShowsTheServersMessageAndRetryLoadsTheUrlAgain() {
        // The first fetch fails with a server message and the second succeeds, so the retry
        // produces a different screen from the first load.
        val source = Source(
            ConfigState.Error(BffError.ServerRequestError("503", "Scores are unavailable")),
            ConfigState.Success(Screen(listOf(table()))),
        )
        start(source)
        val activity = showEvent("https://bff.test/event/2")
        assertTrue(texts(activity).containsAll(listOf("Scores are unavailable", "Try again")))

        // Clicking the retry text runs the fetch again for the same URL.
        click(activity, "Try again")

        // Two fetches in total: the first load and the retry.
        assertEquals(2, source.asked.size)
        assertTrue("North Town" in texts(activity))
    }

    @Test fun screenWithoutComponentsShowsItsEmptyMessage() {
        // A screen with no components but with an empty-data message.
        start(Source(ConfigState.Success(Screen(emptyDataMessage = Screen.EmptyDataMessage(text = "No events today")))))
        val activity = showEvent("https://bff.test/event/3")
        assertTrue("No events today" in texts(activity))
        // Nothing from the table fixture is shown.
        assertTrue("League One" !in texts(activity))
    }

    @Test fun errorWithoutAMessageForTheUserShowsTheGeneralOne() {
        // This error carries only a status code, and the screen is expected to fall back to its
        // general error text.
        start(Source(ConfigState.Error(BffError.Unavailable(503))))
        val shown = texts(showEvent("https://bff.test/event/4"))
        assertTrue(shown.toString(), shown.containsAll(listOf("Something went wrong", "Try again")))
    }

    @Test fun listStartsAtThePositionTheViewModelKept() {
        // Forty rows, so a start at index 20 is expected to leave the title and the first teams
        // off screen.
        val rows = (0 until 40).joinToString(",") { i ->
            """{"points":"$i","played":"1","position":"${i + 1}","team":{"name":"Team $i"},"won":"0","drawn":"0","lost":"0","goalDifference":"0"}"""
        }
        val longTable = json.decodeFromString(Component.serializer(), """{"type":"football-table","title":"Long League","rows":[$rows]}""")
        // Row 20 of the list is the table's 20th team row (the header is row 0).
        start(Source(ConfigState.Success(Screen(listOf(longTable)))), keptIndex = 20)
        val shown = texts(showEvent("https://bff.test/event/5"))
        assertTrue(shown.toString(), "Team 19" in shown)
        assertTrue(shown.toString(), "Long League" !in shown && "Team 0" !in shown)
    }
}
