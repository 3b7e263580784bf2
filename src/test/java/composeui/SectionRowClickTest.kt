/*
 * Invokes two ActionHandler overloads directly. The section-row handler either passes the row to a
 * callback or opens its first url through a recording UriHandler. The poll handler tracks the
 * poll's analytics through a PlayerViewModel and hands a route to a lambda. Each side effect is
 * recorded in a list, so the tests can count them.
 */
package composeui

import analytics.Analytics
import androidx.compose.ui.platform.UriHandler
import android.os.Looper
import app.navigation.EventItem
import app.remote.SourceFactory
import app.sport.ui.SectionData
import app.state.PlayerViewModel
import app.timeline.Icon
import app.timeline.ImageUrl
import app.timeline.PollItem
import app.tracking.events.AnalyticsContract
import app.ui.scaffold.ActionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sport.common.domain.ConfigState
import viewstate.ClipStateRepository

@RunWith(RobolectricTestRunner::class)
class SectionRowClickTest {
    @After fun stop() { stopKoin() }

    private val opened = mutableListOf<String>()
    /**
     * Records each url instead of launching anything, so the tests read the handler's choice from
     * opened.
     */
    private val uriHandler = object : UriHandler { override fun openUri(uri: String) { opened += uri } }

    @Test fun rowClickGoesToTheCallbackElseOpensTheFirstUrl() {
        val row = SectionData(listOf(SectionData.Item("https://127.0.0.1/first"), SectionData.Item("https://127.0.0.1/second")))
        ActionHandler(row, null, uriHandler).invoke()
        assertEquals(listOf("https://127.0.0.1/first"), opened)

        val clicked = mutableListOf<SectionData>()
        ActionHandler(row, { clicked += it }, uriHandler).invoke()
        assertEquals(listOf(row), clicked)
        // With a callback present the row goes to it and no url is opened; the count stays at 1
        // from the first call.
        assertEquals(1, opened.size)

        // A blank url opens nothing, so opened keeps its single earlier entry.
        ActionHandler(SectionData(listOf(SectionData.Item(" "))), null, uriHandler).invoke()
        assertEquals(1, opened.size)
    }

    @Test fun pollClickTracksItsAnalyticsAndNavigatesToItsDestination() {
        val tracked = mutableListOf<Analytics?>()
        val tracker = object : AnalyticsContract {
            override fun track(action: String, analytics: Analytics?) {}
            override fun track(analytics: Analytics?) { tracked += analytics }
            override fun trackEvent(action: String, analytics: Analytics?) {}
            override fun trackAction(clickTracking: String, analytics: Analytics?) {}
            override fun trackLinkClick(clickTracking: String, analytics: Analytics?) {}
            override fun trackPageView(analytics: Analytics?) {}
            override fun trackClick(item: EventItem) {}
        }
        val viewModel = PlayerViewModel(
            ImageUrl("http://127.0.0.1/timeline"),
            object : SourceFactory { override fun createSource(url: String, enabled: Boolean): Flow<Any?> = flowOf(ConfigState.Loading) },
            object : OfferRepository { override fun isEnabled() = true; override val isInternetConnected = true },
            5_000, { _, _ -> }, ClipStateRepository(), Analytics(), tracker,
        )
        val poll = PollItem(Icon(), Analytics(component = "poll"))
        val routes = mutableListOf<String?>()
        ActionHandler(viewModel, poll, { route: String? -> routes += route }).invoke()
        // Idles the main looper, so work queued there by the handler has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("polls"), routes)
        // Only track(analytics) records, so this shows the poll's own analytics went through that
        // one method.
        assertEquals(listOf(Analytics(component = "poll")), tracked)
    }
}
