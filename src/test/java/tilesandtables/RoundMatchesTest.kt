/*
 * Renders EventScreenContent with one decoded football round and checks the tiles' texts, their
 * click actions and the route a click produces. The Koin graph is restarted with an
 * AnalyticsTracker that delegates to TestNavigationHost but appends every navigate() route to
 * routes. A tile click can then be read back as a destination. A second test calls the function
 * MatchTileLambda returns, directly with the current composer, to check that it draws a live
 * match.
 */
package tilesandtables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.runtime.currentComposer
import app.eventscreen.EventScreenContent
import app.layout.badge.MatchTileLambda
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.tracking.events.AnalyticsContract
import app.screen.ScreenModelMapper
import app.screen2.ScreenSource
import app.url.EventScreenActionsViewModel
import app.url.EventViewModel
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import com.sky.sport.screen.domain.Screen
import composeui.host
import composeui.idle
import composeui.nodes
import composeui.texts
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** A football round on the event screen: its matches as tiles (scores, or the start time before kick-off), each opening its event page. */
@RunWith(RobolectricTestRunner::class)
class RoundMatchesTest {
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Shared with the Koin tracker below and filled only by its navigate() calls.
     */
    private val routes = mutableListOf<Any>()

    @After fun stop() = stopKoin()

    @Test fun roundShowsItsMatchesAndAMatchOpensItsEventPage() {
        // Stops the graph the test application started, so startKoin does not fail on an already
        // running Koin.
        stopKoin()
        startKoin { modules(module { single<AnalyticsTracker> { object : AnalyticsTracker by TestNavigationHost() { override fun navigate(route: Any) { routes += route } } }
            // The event link action's tracker (app.tallalor.EventLinkAction); these links carry no analytics to track.
            single<AnalyticsContract> { java.lang.reflect.Proxy.newProxyInstance(AnalyticsContract::class.java.classLoader, arrayOf(AnalyticsContract::class.java)) { _, _, _ -> error("not used") } as AnalyticsContract } }) }
        // Three matches cover the tile cases: a finished match with a link and an audio
        // description, a pre-match with a start time, and a cancelled match with neither.
        val round = json.decodeFromString(Component.serializer(), """
          {"type":"football-rugby-round","title":"Round 3","matches":[
            {"state":"post","home":"North Town","away":"South City","homeScore":"2","awayScore":"1",
             "audioDescription":"North Town 2, South City 1, full time","eventDetailLink":{"type":"webview","url":"https://127.0.0.1/event/7"}},
            {"state":"pre","home":"East Rovers","away":"West United","homeScore":"0","awayScore":"0","start":"15:00"},
            {"state":"cancelled","home":"Old Boys","away":"New Men","homeScore":"0","awayScore":"3"}]}""")
        // EventViewModel gets a ScreenSource proxy that throws on every call, so the test fails if
        // the content tries to fetch; the screen is passed in directly.
        val viewModel = EventViewModel(java.lang.reflect.Proxy.newProxyInstance(ScreenSource::class.java.classLoader, arrayOf(ScreenSource::class.java)) { _, _, _ -> error("not used") } as ScreenSource)
        val activity = host { AppThemed {
            EventScreenContent(Screen(listOf(round)), TestNavigationHost(), viewModel, EventScreenActionsViewModel(), null, PaddingValues(), Modifier, null, ScreenModelMapper())
        } }

        val shown = texts(activity)
        // Each missing text is reported together with the full list of shown texts.
        listOf("North Town", "2", "South City", "1", "East Rovers", "15:00", "Old Boys", "New Men").forEach { assertTrue("$it in $shown", it in shown) }
        // No scores before kick-off or for a cancelled match.
        assertTrue("3" !in shown && "0" !in shown)

        // The finished match is found by its audio description, which the test expects within the
        // tile's content description.
        val match = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("North Town 2, South City 1, full time") == true }
        // Runs the semantics click handler directly; the !! fails if the OnClick action has no
        // lambda.
        match.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the composition and any posted work settle before routes is read.
        idle()
        // The webview link becomes a DynamicEventDestination carrying the event URL, sent through
        // the tracker's navigate().
        assertEquals(listOf(DynamicEventDestination("https://127.0.0.1/event/7")), routes)
        // Matches without a link are not clickable.
        assertEquals(1, nodes(activity).count { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    @Test fun restartLambdaReplaysTheMatchTile() {
        val match = json.decodeFromString(Component.serializer(), """
          {"type":"football-rugby-match","state":"live","home":"Hill Athletic","away":"Vale","homeScore":"4","awayScore":"4"}""") as Component.TallaLor.FootballRugbyMatch
        val activity = host { AppThemed { androidx.compose.foundation.layout.Column {
            // Invoked by hand with currentComposer and 0 as the changed flags, replaying the tile
            // as a recomposition restart would; the 4-4 live score must show "4" among the texts.
            MatchTileLambda(match, 2, Modifier, true, true, 0).invoke(currentComposer, 0)
        } } }
        assertTrue(texts(activity).containsAll(listOf("Hill Athletic", "Vale", "4")))
    }
}
