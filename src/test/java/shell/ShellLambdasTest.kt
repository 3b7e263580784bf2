/*
 * Invokes the shell's lambda classes by hand inside a hosted composition, passing the current
 * composer and 0, then checks what they draw or log. The event-centre tests register a mock
 * request client in Koin that replies with a one-item timeline. They then poll the screen until
 * that item's headline appears, because it shows only after the timeline has been fetched and
 * composed. The channel check runs its suspend block under runBlocking and reads the messages that
 * its Errors sink recorded. Koin is stopped after each test so the modules loaded here do not
 * carry over.
 */
package shell

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.navigation.compose.rememberNavController
import app.model.EventCentreContext
import app.navigation7.ChannelIdValidator
import app.navigation7.ImageCropsLoadAction
import app.navigation7.ImageCropsRefreshAction
import app.navigation7.WebViewParams
import app.screen.ScreenState
import app.streaming.domain.ChannelDetails
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import app.ui.bindings.LoginNavigatorHost
import com.sky.sport.config.domain.ImageCropsConfig
import dataservices.mockClient
import dataservices.reply
import composeui.advance
import composeui.host
import composeui.idle
import composeui.texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.KtorRequestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import tabs.TabContentLambda
import tabs.TabIndicatorLambda
import tabs.TabWidthMeasurer
import web.WebViewNavigationPolicy

/** The shell's decompiled restart and content lambdas, run in a composition as the compiler would. */
@RunWith(RobolectricTestRunner::class)
class ShellLambdasTest {

    /**
     * A login host that always reports Loaded and ignores URLs. The web view parameters need one,
     * but these tests never load a page.
     */
    private object NoPage : LoginNavigatorHost {
        override val screenState: StateFlow<ScreenState> = MutableStateFlow(ScreenState.Loaded)
        override fun loadUrl(url: String) {}
    }

    private val params = WebViewParams(WebViewNavigationPolicy("https://login.example.com", listOf("example.com")), NoPage)
    private val context = EventCentreContext("Grand Prix", null)
    private val crops = ImageCropsConfig("https://images.example.com")

    @After fun stop() { stopKoin() }

    /**
     * Registers a Koin single whose request client is a mock replying with this timeline JSON. The
     * JSON holds one item, and its headline is the text the event-centre tests wait for.
     */
    private fun serveTimeline() {
        val timeline = """{"autoRefresh":0,"items":[
            {"type":"timeline-event-item","uniqueId":"t1","headline":"Lights out","contentDescription":"Race start","description":"Verstappen leads"}]}"""
        loadKoinModules(module { single { KtorRequestClient(mockClient { reply(timeline) }) } })
    }

    /**
     * Checks every 10 ms for at most 5 seconds and runs the looper between checks. On timeout it
     * returns without failing, and the assertion that follows reports the missing text.
     */
    private fun awaitText(activity: androidx.activity.ComponentActivity, text: String) {
        val until = System.currentTimeMillis() + 5_000
        while (text !in texts(activity) && System.currentTimeMillis() < until) { Thread.sleep(10); idle() }
    }

    @Test fun theEventCentresRestartLambdaRedrawsItsTabsAndFirstTab() {
        serveTimeline()
        val errors = Errors()
        val activity = host {
            CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = true)) {
                // The flows are empty and the handlers do nothing. Errors collects anything the
                // lambda logs, and the test expects it to stay empty.
                ImageCropsRefreshAction(
                    emptyFlow<Any>(), false, context, eventCentre(eventTabs), crops, params, PaddingValues(), Modifier,
                    { _: Any? -> }, errors, {}, 0, 0,
                ).invoke(currentComposer, 0)
            }
        }
        awaitText(activity, "Lights out")
        // The four tab titles come from the event-centre fixture, and the headline shows that the
        // first tab rendered the served timeline.
        assertTrue(texts(activity).containsAll(listOf("Timeline", "Streams", "Guide", "Notes", "Lights out")))
        assertTrue(errors.logged.isEmpty())
    }

    @Test fun theNavHostsRestartLambdaStartsOnTheFirstTab() {
        serveTimeline()
        val activity = host {
            CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = true)) {
                ImageCropsLoadAction(
                    rememberNavController(), emptyFlow<Any>(), 0, context, eventCentre(eventTabs), crops, params, PaddingValues(),
                    { _: Any? -> }, { _: Any? -> }, Errors(), {}, 0, 0,
                ).invoke(currentComposer, 0)
            }
        }
        awaitText(activity, "Lights out")
        assertTrue("Lights out" in texts(activity))
    }

    @Test fun theChannelCheckLogsAnEmptyIdAndMissingDetails() {
        // Each call uses a fresh Errors sink, so the messages it returns belong to that run alone.
        fun check(details: ChannelDetails?): List<String?> {
            val errors = Errors()
            // The validator is cast to a suspend block so that launch can run it. runBlocking
            // waits for the launched job before the messages are read.
            @Suppress("UNCHECKED_CAST")
            val validator = ChannelIdValidator(errors, mutableStateOf(details), null) as suspend CoroutineScope.() -> Unit
            runBlocking { launch(block = validator) }
            return errors.logged.map { it.message }
        }
        // An empty id logs one message and null details log another; a non-empty id logs nothing.
        assertEquals(listOf("Channel ID is empty"), check(ChannelDetails("", "Main Event")))
        assertEquals(listOf("Channel details from streaming manager are null"), check(null))
        assertEquals(emptyList<String?>(), check(ChannelDetails("ch1", "Main Event")))
    }

    @Test fun aTopTabRowShowsItsTitlesWithTheIndicatorUnderTheMeasuredTab() {
        // Uses the fixture's top nav, whose light theme is passed as both themes to the indicator
        // and as the content's theme.
        val topNav = eventCentre(eventTabs).topNav()!!
        val theme = topNav.theme.light
        val widths = topNav.items.map { mutableStateOf(0) }
        val measured = mutableStateOf(0.dp)
        // Captured during composition so that the width measurer and the final pixel-to-dp check
        // use the same density.
        var density = 0f
        val activity = host {
            density = LocalDensity.current.density
            // Index 1 is selected throughout: in the row, in the indicator, in the measurer's flag
            // and in each tab content's flag.
            ScrollableTabRow(1, indicator = { positions -> TabIndicatorLambda(1, measured, theme, theme)(positions) }) {
                topNav.items.forEachIndexed { index, item ->
                    Tab(index == 1, {}, Modifier.layout { measurable, constraints ->
                        TabWidthMeasurer(density, measured, index == 1).invoke(this, measurable, constraints) as MeasureResult
                    }) { TabContentLambda(item, theme, index == 1, widths[index], null)(this) }
                }
            }
        }
        // Advances the clock 500 ms so that layout runs before the width states are read.
        advance(500)
        assertTrue(texts(activity).containsAll(listOf("Timeline", "Streams", "Guide", "Notes")))
        // Each title records its drawn width; the selected tab's whole width is kept in dp for the indicator.
        assertTrue(widths.all { it.value > 0 })
        // The widths are in pixels, so dividing by density gives dp. For example, a 120 px title
        // at density 2 is 60 dp, and the selected tab's measured width must be at least that.
        assertTrue(measured.value.value >= widths[1].value / density)
    }
}
