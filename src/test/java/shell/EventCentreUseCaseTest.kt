/*
 * Checks EventCentreUseCase against the fixture tabs. topNav decodes the four tab texts.
 * deeplinkFor builds a route per tab index from the tab's content kind, with the url
 * percent-encoded, and gives null for a web link without an identifier or an index past the last
 * tab. defaultValue is the first tab's url. Content that is not a top nav, or no content at all,
 * gives no tabs, null routes and an empty default.
 */
package shell

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The event centre's tab bar, read from the link that opened it, and the routes of its tabs. */
@RunWith(RobolectricTestRunner::class)
class EventCentreUseCaseTest {
    @After fun stop() { stopKoin() }

    @Test
    fun tabRoutesFollowTheContentOfEachTab() {
        val useCase = eventCentre(eventTabs)
        assertEquals(listOf("Timeline", "Streams", "Guide", "Notes"), useCase.topNav()!!.items.map { it.text })
        // A timeline route is the prefix timeline?url= followed by the url with ':' as %3A and '/'
        // as %2F.
        assertEquals("timeline?url=http%3A%2F%2F127.0.0.1%2Ftimeline", useCase.deeplinkFor(0))
        assertEquals("solda_van?url=https%3A%2F%2Fexample.com%2Fstreams", useCase.deeplinkFor(1))
        // A web-link route puts the tab's identifier, ec-guide, before the encoded url.
        assertEquals("web_link/ec-guide/https%3A%2F%2Fexample.com%2Fguide", useCase.deeplinkFor(2))
        // A web link without an identifier has no destination in the nav host.
        assertNull(useCase.deeplinkFor(3))
        // Index 4 is past the four tabs and gives null rather than throwing.
        assertNull(useCase.deeplinkFor(4))
        assertEquals("http://127.0.0.1/timeline", useCase.defaultValue())
    }

    @Test
    fun contentThatIsNoTopNavGivesNoTabs() {
        // A timelineScreen at the root decodes but is no TopNav, so there are no tabs.
        assertNull(eventCentre("""{"type":"timelineScreen","url":"x"}""").topNav())
        val closed = eventCentre(null)
        assertNull(closed.topNav())
        assertNull(closed.deeplinkFor(0))
        assertEquals("", closed.defaultValue())
    }

    @Test
    fun aTabWithoutAnalyticsIsTrackedUnderTheEvent() {
        val pageViews = PageViews()
        val useCase = eventCentre(eventTabs, pageViews)
        val eventAnalytics = analytics.Analytics(contentList = "grand-prix")
        // Tab 2, Guide, has no analytics, so the event's analytics are tracked. Tab 0, Timeline,
        // has its own empty analytics object, which is tracked instead. Page views are stored in
        // call order.
        useCase.onTabShown(2, app.model.EventCentreContext("Grand Prix", eventAnalytics))
        useCase.onTabShown(0, app.model.EventCentreContext("Grand Prix", eventAnalytics))
        assertEquals(eventAnalytics, pageViews.pages[0])
        assertEquals(useCase.topNav()!!.items[0].analytics, pageViews.pages[1])
    }
}
