/*
 * Composes WelvaZoContentComponent with an event-centre use case over the four fixture tabs and
 * checks its tab row and inner navigation. The timeline tab starts shown, with its item served by
 * a mock HTTP client bound in Koin. Clicking Guide swaps in the web-link content and sends one
 * page view, clicking Notes leaves that content in place, and clicking Timeline brings the item
 * back with no error logged. Helpers read semantics test tags and poll for text, because the
 * timeline loads asynchronously.
 */
package shell

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import app.model.EventCentreContext
import app.navigation7.WebViewParams
import app.navigation7.WelvaZoContentComponent
import app.screen.ScreenState
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import app.ui.bindings.LoginNavigatorHost
import com.sky.sport.config.domain.ImageCropsConfig
import androidx.compose.runtime.CompositionLocalProvider
import dataservices.mockClient
import dataservices.reply
import composeui.click
import composeui.host
import composeui.idle
import composeui.nodes
import composeui.texts
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import network.KtorRequestClient
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import web.WebViewNavigationPolicy

/** The event-centre screen: its tab row and the inner nav host that switches between the tabs. */
@RunWith(RobolectricTestRunner::class)
class EventCentreScreenTest {

    /**
     * Passed to the use case, so page views the screen sends land here and can be counted.
     */
    private val pageViews = PageViews()

    @After fun stop() { stopKoin() }

    /**
     * Collects the test tags of all semantics nodes, which is how the web-link content is
     * recognised.
     */
    private fun tags(activity: androidx.activity.ComponentActivity): List<String> =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * Polls for up to 5 s, idling Compose every 10 ms. It returns without failing on timeout, so
     * callers assert the text afterwards.
     */
    private fun awaitText(activity: androidx.activity.ComponentActivity, text: String) {
        val until = System.currentTimeMillis() + 5_000
        while (text !in texts(activity) && System.currentTimeMillis() < until) { Thread.sleep(10); idle() }
    }

    @Test
    fun navHostShowsTheTabsAndSwitchesDestinations() {
        val useCase = eventCentre(eventTabs, pageViews)
        val errors = Errors()
        // The timeline tab's requests go to a local engine.
        val timeline = """{"autoRefresh":0,"items":[
            {"type":"timeline-event-item","uniqueId":"t1","headline":"Lights out","contentDescription":"Race start","description":"Verstappen leads"}]}"""
        // Loaded before composition, so the timeline tab's KtorRequestClient is this mock, which
        // replies with the timeline JSON.
        loadKoinModules(module { single { KtorRequestClient(mockClient { reply(timeline) }) } })
        val activity = host {
            CompositionLocalProvider(LocalWindowStyles provides WindowStyles(isTablet = false, isLargeScreen = false, isCompact = true)) {
                // hideTabs is false so the tab row is drawn. The use case carries eventTabs, so
                // the four tabs come from that fixture.
                WelvaZoContentComponent(
                    events = emptyFlow<Any>(),
                    hideTabs = false,
                    eventContext = EventCentreContext("Grand Prix", null),
                    useCase = useCase,
                    imageCropsConfig = ImageCropsConfig("https://images.example.com"),
                    webViewParams = WebViewParams(WebViewNavigationPolicy("https://login.example.com", listOf("example.com")), NoPage),
                    contentPadding = PaddingValues(),
                    modifier = Modifier,
                    onTabDeeplink = {},
                    crashReporter = errors,
                    onBack = {},
                )
            }
        }
        // Waits for the start destination's item before checking the tab row.
        awaitText(activity, "Lights out")
        // The tab row shows every tab; the start destination is the first tab, the timeline.
        assertTrue(texts(activity).containsAll(listOf("Timeline", "Streams", "Guide", "Notes")))
        assertTrue("Lights out" in texts(activity))

        click(activity, "Guide")
        // The Guide tab replaces the timeline: its web content is present and the timeline
        // headline is gone.
        assertTrue("WebLinkContent" in tags(activity))
        assertTrue("Lights out" !in texts(activity))
        // The web tab reports its page view when shown.
        assertEquals(1, pageViews.pages.size)

        // A web link without an identifier has no destination: the page shown stays.
        click(activity, "Notes")
        assertTrue("WebLinkContent" in tags(activity))

        // Returning to the first tab reloads the timeline item, so the test waits for it again.
        click(activity, "Timeline")
        awaitText(activity, "Lights out")
        assertTrue("Lights out" in texts(activity))
        // None of the tab switches recorded an error through the crash reporter.
        assertTrue(errors.logged.isEmpty())
    }

    /**
     * This login host always reports Loaded and ignores loadUrl, so no page is actually loaded in
     * the web tab.
     */
    private object NoPage : LoginNavigatorHost {
        override val screenState: StateFlow<ScreenState> = MutableStateFlow(ScreenState.Loaded)
        override fun loadUrl(url: String) {}
    }
}
