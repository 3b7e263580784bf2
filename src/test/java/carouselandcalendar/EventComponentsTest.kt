/*
 * Checks how event components decode and render, along two paths. The first test starts a small
 * Koin graph whose ScreenSource returns one fixed screen, composes EventNavGraph at a
 * DynamicEventDestination, and clicks a session row found by its content description. The second
 * test skips the screen source: it maps a DataSections value with ScreenModelMapper and draws each
 * resulting row through ComponentRenderer. Navigation goes through a fake backed by
 * TestNavigationHost that records route objects in routes and string routes in pages, so each
 * click is checked by what lands in those lists.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation4.ScreenLink
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.screen.ScreenMapper
import app.screen.ScreenModelMapper
import app.screen.component.ComponentRenderer
import app.screen2.ScreenSource
import app.tallalor.EventNavGraph
import app.tracking.events.AnalyticsContract
import app.url.EventScreenActionsViewModel
import app.url.EventViewModel
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.EntityPreferenceScreen
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.screen.domain.Screen
import com.sky.sport.screen.domain.WebScreen
import com.sky.sports.events.domain.DataBlocks
import com.sky.sports.events.domain.DataSections
import composeui.host
import composeui.idle
import composeui.nodes
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.navigation.NavOptions
import androidx.lifecycle.LifecycleOwner
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import com.sky.sport.common.data.TimeProvider
import com.sky.sport.commonui.domain.MockTimeProvider
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/** The event screen's component renderer: the rows the table tiles don't draw (sessions, tennis matches, fixtures, titles, footers). */
@RunWith(RobolectricTestRunner::class)
class EventComponentsTest {
    /**
     * ignoreUnknownKeys lets the test JSON carry keys the Component models don't declare.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private val routes = mutableListOf<Any>()
    private val pages = mutableListOf<String>()
    /**
     * Delegates every member to TestNavigationHost except the two navigate calls, which record
     * their route instead of moving anywhere.
     */
    private val navigator = object : AnalyticsTracker by TestNavigationHost() {
        override fun navigate(route: Any) { routes += route }
        override fun navigateToRoute(
            route: String, launchSingleTop: NavOptions?, setWelvaZoContentIfNecessary: () -> Unit, isFordeNavigate: Boolean, owner: LifecycleOwner?,
        ) { pages += route }
    }

    /**
     * Stops any running Koin context first, because startKoin fails when one is already started.
     * It then binds only what the event route resolves.
     */
    private fun start(screen: Screen) {
        stopKoin()
        startKoin {
            modules(module {
                single<ScreenSource> {
                    object : ScreenSource {
                        /**
                         * Each fetch emits one Success with the given screen, whatever URL is
                         * asked for.
                         */
                        override fun fetchScreen(url: String): Flow<ConfigState<Screen>> = flowOf(ConfigState.Success(screen))
                        /**
                         * The preference and web fetches throw as soon as they are called, so any
                         * stray use fails the test at once.
                         */
                        override fun fetchPreferenceScreens(url: String): Flow<ConfigState<EntityPreferenceScreen>> = error("not used")
                        override fun fetchWebScreen(url: String): Flow<ConfigState<WebScreen>> = error("not used")
                    }
                }
                single<ScreenMapper> { ScreenModelMapper() }
                single<TimeProvider> { MockTimeProvider() }
                single<AnalyticsTracker> { navigator }
                // A dynamic proxy answers every AnalyticsContract call with Unit, so none of the
                // contract's methods need to be written out here.
                single<AnalyticsContract> { java.lang.reflect.Proxy.newProxyInstance(AnalyticsContract::class.java.classLoader, arrayOf(AnalyticsContract::class.java)) { _, _, _ -> Unit } as AnalyticsContract }
                viewModel { EventViewModel(get()) }
                viewModel { EventScreenActionsViewModel() }
            })
        }
    }

    @After fun stop() = stopKoin()

    @Test fun eventRouteDrawsSessionsTennisMatchesAndDriverTableAndASessionOpensItsPage() {
        val components = listOf(
            """{"type":"f1-session","title":"Practice 1","rows":[{"name":"A. Driver","team":"Red Team"},{"name":"B. Racer","team":"Blue Team"}],
                "audioDescription":"Practice 1 results","eventDetailLink":{"type":"webview","url":"https://127.0.0.1/event/p1"}}""",
            """{"type":"tennis-round","title":"Quarter-finals","matches":[
                {"state":"post","opponent1":{"players":["C. Server"],"seeding":"3","points":["6","6"],"isWinner":true},
                 "opponent2":{"players":["D. Volley"],"points":["4","2"]},"additionalText":"Centre Court"},
                {"state":"pre","start":"14:00","opponent1":{"players":["E. Lob"]},"opponent2":{"players":["F. Slice"]}}]}""",
            """{"type":"f1-driver-rankings","title":"Drivers' Championship","header":{"name":"Driver","team":"Team","points":"Pts"},
                "rows":[{"points":"100","position":"1","teamName":"Red Team","driver":{"name":"A. Driver"}}]}""",
        ).map { json.decodeFromString(Component.serializer(), it) }
        // Koin is started before host composes, so the view models the graph declares can be
        // resolved when the route is drawn.
        start(Screen(components))
        val activity = host {
            AppThemed {
                // The event route is the start destination, so its components are drawn without
                // any navigate call.
                NavHost(rememberNavController(), startDestination = DynamicEventDestination("https://127.0.0.1/event/1"), builder = EventNavGraph({}, PaddingValues(), 0))
            }
        }

        val shown = texts(activity)
        // "C. Server (3)" is the player name joined with the seeding from the JSON in brackets.
        listOf(
            "Practice 1", "A. Driver", "Red Team", "B. Racer", "2",
            "Quarter-finals", "C. Server (3)", "D. Volley", "Centre Court", "E. Lob", "F. Slice",
            "Drivers' Championship", "Pts",
        ).forEach { assertTrue("$it in $shown", it in shown) }

        // The session row is found through its audioDescription, which ends up in the node's
        // content description.
        val session = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Practice 1 results") == true }
        // Invoking OnClick directly stands in for a tap, and idle lets the resulting navigation
        // call run.
        session.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // The session's webview eventDetailLink becomes a DynamicEventDestination for the same
        // URL, sent through navigate rather than navigateToRoute.
        assertEquals(listOf(DynamicEventDestination("https://127.0.0.1/event/p1")), routes)
    }

    @Test fun fixturesSectionDrawsDateTitleHeaderRoundAndFooterWhoseScreenLinkOpensItsPage() {
        // A decoded football-rugby round that serves as the only stage of the competition block.
        val round = json.decodeFromString(Component.serializer(), """
          {"type":"football-rugby-round","title":"Round 5","matches":[{"state":"post","home":"North Town","away":"South City","homeScore":"2","awayScore":"1"}]}""")
        val section = DataSections(
            title = "Saturday 3 May",
            dataBlocks = listOf(
                DataBlocks.CompetitionFixtures(
                    header = DataBlocks.Header(title = "League One"),
                    stages = listOf(round),
                    detailLink = DataBlocks.DetailLink("All fixtures", "All League One fixtures", ScreenLink("league-one/fixtures")),
                ),
            ),
        )
        // Only the mapper and the navigator are bound here, because this path never fetches a
        // screen.
        stopKoin()
        startKoin { modules(module { single<ScreenMapper> { ScreenModelMapper() }; single<AnalyticsTracker> { navigator } }) }
        // map flattens the section into a list of rows, and each row is rendered with its position
        // in that list as its index.
        val rows = ScreenModelMapper().map(listOf(section), DataSections::class)
        val activity = host {
            AppThemed {
                val listState = rememberLazyListState()
                Column { rows.forEachIndexed { index, row -> ComponentRenderer.renderComponent(row, null, null, index, null, listState) } }
            }
        }

        val shown = texts(activity)
        listOf("Saturday 3 May", "League One", "Round 5", "North Town", "South City", "All fixtures").forEach { assertTrue("$it in $shown", it in shown) }

        val footer = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("All League One fixtures") == true }
        // The footer's ScreenLink goes through navigateToRoute with its URL as a string, so it
        // lands in pages, not routes.
        footer.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf("league-one/fixtures"), pages)
    }
}
