/*
 * Exercises two click actions of the event screen with recording fakes: a navigator that keeps
 * each route, an analytics contract that logs view and click tracking, a resumed lifecycle and an
 * unconfined scope. EventLinkAction must navigate to the link's dynamic event destination, keep
 * the list state's index and offset in the view model, track the link's analytics as a view and
 * record the click. EventTrackAction runs its click callback, then opens and tracks only the first
 * item; with no items it runs the callback alone.
 */
package app.tallalor

import analytics.Analytics
import analytics.AnalyticsSub
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.navigation.EventItem
import app.navigation.EventLink
import app.navigation6.AnalyticsTracker
import app.navigation6.TestNavigationHost
import app.screen2.ScreenSource
import app.tracking.events.AnalyticsContract
import app.url.ClickTracker
import app.url.EventViewModel
import com.sky.sport.group.destinations.domain.DynamicEventDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The event screen's link actions: open the linked event, keep the list position, record and track the click. */
@RunWith(RobolectricTestRunner::class)
class EventLinkActionTest {
    // The test application starts the app's Koin graph for each test.
    @After fun stop() = stopKoin()

    private val routes = mutableListOf<Any>()
    /**
     * Delegates everything to TestNavigationHost except navigate, which only records the route.
     */
    private val navigator = object : AnalyticsTracker by TestNavigationHost() {
        override fun navigate(route: Any) { routes += route }
    }
    private val tracked = mutableListOf<String>()
    /**
     * Only the single-argument track and trackLinkClick record anything; the view and click
     * prefixes tell the two apart in one log.
     */
    private val tracker = object : AnalyticsContract {
        override fun track(action: String, analytics: Analytics?) = Unit
        override fun track(analytics: Analytics?) { tracked += "view:" + analytics?.group?.pageName }
        override fun trackEvent(action: String, analytics: Analytics?) = Unit
        override fun trackAction(clickTracking: String, analytics: Analytics?) = Unit
        override fun trackLinkClick(clickTracking: String, analytics: Analytics?) { tracked += "click:$clickTracking" }
        override fun trackPageView(analytics: Analytics?) = Unit
    }
    private val resumed = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    /**
     * Coroutines launched on this scope start at once on the calling thread, so their effects are
     * in place when invoke returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val linkAnalytics = Analytics(group = AnalyticsSub.EMPTY.copy(pageName = "event:final"))

    @Test fun eventLinkOpensTheEventKeepsTheListPositionAndTracksTheClick() {
        val viewModel = EventViewModel(unusedSource())
        val link = EventLink("https://127.0.0.1/event/final", linkAnalytics)

        // LazyListState(4, 12) means first visible item 4 at scroll offset 12; the view model is
        // expected to keep exactly these values.
        EventLinkAction(link, navigator, resumed, viewModel, LazyListState(4, 12), tracker, "Fixtures", scope).invoke()

        assertEquals(listOf(DynamicEventDestination("https://127.0.0.1/event/final")), routes)
        assertEquals(4 to 12, viewModel.scrollIndex to viewModel.scrollOffset)
        assertEquals(listOf("view:event:final"), tracked)
        // The click is recorded with the link's toString, the screen name passed in and the label
        // EventLink.
        assertEquals(listOf(ClickTracker.Click(link.toString(), "Fixtures", "EventLink")), viewModel.clickTracker.clicks.value)
    }

    @Test fun itemActionRunsTheClickThenOpensTheFirstItemAndTracksIt() {
        var clicked = 0
        val items = listOf(EventItem("Final", EventLink("https://127.0.0.1/event/final")), EventItem("Semi", EventLink("https://127.0.0.1/event/semi")))

        EventTrackAction({ clicked++ }, items, navigator, resumed, scope, tracker).invoke()
        assertEquals(1, clicked)
        assertEquals(listOf(DynamicEventDestination("https://127.0.0.1/event/final")), routes)
        assertEquals(listOf("click:Final"), tracked)

        // No item: only the click runs.
        EventTrackAction({ clicked++ }, emptyList(), navigator, resumed, scope, tracker).invoke()
        assertEquals(2, clicked)
        // routes still holds only the route from the first call, because the empty list opens
        // nothing.
        assertEquals(1, routes.size)
    }

    /**
     * A proxy whose every call fails, so the test breaks if EventViewModel touches its source.
     */
    private fun unusedSource(): ScreenSource = java.lang.reflect.Proxy.newProxyInstance(
        ScreenSource::class.java.classLoader, arrayOf(ScreenSource::class.java)) { _, _, _ -> error("not used") } as ScreenSource
}
