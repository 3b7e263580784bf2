/*
 * Drives PlaybackViewModel and PlayerViewModel on Robolectric's main looper with stub resolvers,
 * advancing virtual time to see when each asks for its source again. Collecting uiState in
 * viewModelScope starts the first load. Each collecting job is kept in jobs and cancelled after
 * the test. The stream view model re-requests after the content's autoRefresh, drops its pending
 * timer when refresh is called, and retries errors after the delay given as its fourth argument.
 * The timeline view model also skips polling while the ClipStateRepository is paused, and clears
 * its pending event on PLAYING only while the clip is active.
 */
package videoplayback

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.ralnovo.OpenLiveStreamAction
import app.remote.SourceFactory
import app.soldavan.SoldaVanContent
import app.soldavan.StreamUrl
import app.soldavan.Text
import com.sky.sport.common.domain.screen.Component
import app.state.PlaybackViewModel
import app.state.PlayerViewModel
import app.streams.SourceResolver
import app.timeline.ImageUrl
import app.timeline.TimelineContent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import offers.OfferRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sport.common.domain.ConfigState
import viewstate.ClipStateRepository
import viewstate.Frame
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackViewModelsTest {
    /**
     * An offer repository that is always enabled and connected, shared by every view model here.
     */
    private val offers = object : OfferRepository {
        override fun isEnabled() = true
        override val isInternetConnected = true
    }
    /**
     * Collecting jobs would otherwise keep running after the test ends, so cancel() ends each one.
     */
    private val jobs = mutableListOf<Job>()

    @After fun cancel() {
        jobs.forEach { it.cancel() }
        stopKoin()
    }

    /**
     * idle() runs tasks that are already due without moving the clock; idle(n) moves the paused
     * main looper n ms ahead and runs delayed tasks that fall due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test fun streamSelectorLoadsTheStreamUrlAndAsksAgainAfterAutoRefresh() {
        val requested = mutableListOf<Pair<String, Boolean>>()
        // autoRefresh = 1_000 means the next request is due 1000 ms after content loads.
        val content = SoldaVanContent(autoRefresh = 1_000, items = emptyList())
        val resolver = object : SourceResolver {
            override fun resolve(source: String, flag: Boolean): Flow<Any?> {
                requested += source to flag
                return flowOf(ConfigState.Success(content))
            }
        }
        // The fourth argument is the error retry delay (see the error test); 5_000 keeps it
        // outside the 1 s window checked here.
        val viewModel = PlaybackViewModel(StreamUrl("http://127.0.0.1/stream"), resolver, offers, 5_000)
        val states = mutableListOf<Any?>()
        // Launching this collection is what triggers the first resolve, which runs on the
        // following idle().
        jobs += viewModel.viewModelScope.launch { viewModel.uiState.collect { states += it } }
        idle()

        // The first request passes the stream URL with the flag set to true.
        assertEquals(listOf("http://127.0.0.1/stream" to true), requested)
        assertEquals(ConfigState.Success(content), states.last())
        assertEquals(content, viewModel.selectionState.value)

        // At 999 ms no refresh yet; one more ms puts the second request at exactly 1000 ms.
        idle(999)
        assertEquals(1, requested.size)
        idle(1)
        assertEquals(2, requested.size)
    }

    @Test fun aRefreshReplacesThePendingAutoRefresh() {
        val requested = mutableListOf<String>()
        val resolver = object : SourceResolver {
            override fun resolve(source: String, flag: Boolean): Flow<Any?> {
                requested += source
                return flowOf(ConfigState.Success(SoldaVanContent(autoRefresh = 1_000, items = emptyList())))
            }
        }
        val viewModel = PlaybackViewModel(StreamUrl("http://127.0.0.1/stream"), resolver, offers, 5_000)
        jobs += viewModel.viewModelScope.launch { viewModel.uiState.collect { } }
        // At 500 ms the first auto-refresh is still pending; it would fire at 1000 ms.
        idle(500)
        viewModel.refresh("http://127.0.0.1/other")
        // The clock is now at 1499 ms and only two requests exist, so the old 1000 ms timer was
        // cancelled by refresh.
        idle(999)
        assertEquals(listOf("http://127.0.0.1/stream", "http://127.0.0.1/other"), requested)
        idle(1)
        // The third request comes at 1500 ms, which is 1000 ms after the refresh, from the new
        // content's autoRefresh.
        assertEquals(3, requested.size)
    }

    @Test fun streamSelectorRetriesAnErrorAfterTheBufferingDelay() {
        var calls = 0
        val resolver = object : SourceResolver {
            override fun resolve(source: String, flag: Boolean): Flow<Any?> {
                calls++
                return flowOf(ConfigState.Error("down"))
            }
        }
        // A 2_000 ms retry delay: one call at start, the retry at exactly 2000 ms.
        val viewModel = PlaybackViewModel(StreamUrl("http://127.0.0.1/stream"), resolver, offers, 2_000)
        jobs += viewModel.viewModelScope.launch { viewModel.uiState.collect { } }
        idle(1_999)
        assertEquals(1, calls)
        // An Error result never sets selectionState, so it stays null.
        assertNull(viewModel.selectionState.value)
        idle(1)
        assertEquals(2, calls)
    }

    @Test fun tappingAStreamSelectsItBuffersForASecondAndOpensTheLiveStream() {
        val resolver = object : SourceResolver {
            // A resolver stuck in Loading, so only the action's own effects change the state.
            override fun resolve(source: String, flag: Boolean): Flow<Any?> = flowOf(ConfigState.Loading)
        }
        val viewModel = PlaybackViewModel(StreamUrl("http://127.0.0.1/stream"), resolver, offers, 5_000)
        val link = Component.Link.OttLiveStream("channel-1", "Channel One")
        val opened = mutableListOf<Component.Link.OttLiveStream>()
        // The action marks the row, starts buffering, and passes the row's link to the open
        // callback.
        OpenLiveStreamAction(viewModel, Text("row-1", "Channel One", link), { opened += it }).invoke()

        // adState holds the tapped row's id.
        assertEquals("row-1", viewModel.adState.value)
        assertTrue(viewModel.isBuffering.value)
        assertEquals(listOf(link), opened)
        // Buffering lasts until a full 1000 ms has passed, not before.
        idle(999)
        assertTrue(viewModel.isBuffering.value)
        idle(1)
        assertEquals(false, viewModel.isBuffering.value)
    }

    @Test fun timelinePollsWithItsRefreshButNotWhilePaused() {
        val requested = mutableListOf<String>()
        val factory = object : SourceFactory {
            override fun createSource(url: String, enabled: Boolean): Flow<Any?> {
                requested += url
                return flowOf(ConfigState.Success(TimelineContent(autoRefresh = 1_000, items = emptyList())))
            }
        }
        val clip = ClipStateRepository()
        // Paused from the start. The first load still happens, but polling must not.
        clip.isPaused.value = true
        val reports = mutableListOf<Pair<Frame, Boolean>>()
        val viewModel = PlayerViewModel(ImageUrl("http://127.0.0.1/timeline"), factory, offers, 5_000,
            { state, stalled -> reports += state to stalled }, clip, analytics.Analytics())
        jobs += viewModel.viewModelScope.launch { viewModel.uiState.collect { } }
        idle()
        assertEquals(listOf("http://127.0.0.1/timeline"), requested)
        // The timeline content from the first load is exposed through messageState.
        assertTrue(viewModel.messageState.value is TimelineContent)

        // 3000 ms is three times the autoRefresh, yet no new request happens while paused.
        idle(3_000)
        assertEquals(1, requested.size)

        clip.isPaused.value = false
        // After resuming, the next request comes within 1000 ms.
        idle(1_000)
        assertEquals(2, requested.size)

        viewModel.setPlayerState(Frame.PLAYING)
        // setPlayerState forwards the state with a stalled flag of false to the report callback.
        assertEquals(Frame.PLAYING to false, reports.last())
    }

    @Test fun playingClearsThePendingEventOnlyWhileTheScreenIsActive() {
        val factory = object : SourceFactory {
            override fun createSource(url: String, enabled: Boolean): Flow<Any?> = flowOf(ConfigState.Loading)
        }
        val clip = ClipStateRepository()
        val viewModel = PlayerViewModel(ImageUrl("http://127.0.0.1/timeline"), factory, offers, 5_000,
            { _, _ -> }, clip, analytics.Analytics())
        // The clip is inactive here, so PLAYING must leave this event in place.
        viewModel.pendingEvent.value = "event"
        viewModel.setPlayerState(Frame.PLAYING)
        idle()
        assertEquals("event", viewModel.pendingEvent.value)

        viewModel.setPlayerState(Frame.STOPPED)
        // Making the clip active does not clear the event by itself. Only a later PLAYING does, as
        // the last step shows.
        clip.isActive.value = true
        idle()
        assertEquals("event", viewModel.pendingEvent.value)
        viewModel.setPlayerState(Frame.PLAYING)
        idle()
        assertNull(viewModel.pendingEvent.value)
    }
}
