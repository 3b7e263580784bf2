/*
 * Feeds media3 AnalyticsListener callbacks to AnalyticsEventListener through a bus stub that
 * records every posted event in order, then checks which app events come out. The listener keeps
 * state between calls: the previous playback state, whether it is buffering, whether the first
 * ready was seen, and the last bitrate for each track type. So each test sends a sequence of
 * callbacks, and a fresh instance per test starts that state over.
 */
package videoplayback

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaLoadData
import app.util.BaseEvent
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import player.events.AnalyticsEventListener
import player.events.AuthSession
import player.events.BitrateChangedEvent
import player.events.EventSubscriptionManager
import player.events.ExternalWebview
import player.events.NavigationKeys
import player.events.PlaybackState
import player.events.PlayerErrorEvent
import player.events.PlayerStateChangedEvent
import player.events.SystemAction

/** media3's player callbacks mapped to the app's player events on the event bus. */
@RunWith(RobolectricTestRunner::class)
class PlayerEventMappingTest {
    private val posted = mutableListOf<BaseEvent>()
    /**
     * subscribe and release do nothing; only post matters, and it appends to posted.
     */
    private val bus = object : EventSubscriptionManager {
        override fun subscribe(eventType: Class<*>, subscription: Function1<BaseEvent, Unit>) {}
        override fun post(event: BaseEvent) { posted += event }
        override fun release() {}
    }
    private val listener = AnalyticsEventListener(bus)
    /**
     * One EventTime with empty timelines and zero positions, reused for every callback.
     */
    private val time = AnalyticsListener.EventTime(0, Timeline.EMPTY, 0, null, 0, Timeline.EMPTY, 0, null, 0, 0)

    /** The app's own start (App.onCreate) starts Koin for each test. */
    @After
    fun tearDown() = stopKoin()

    /**
     * The three-argument onPlayerStateChanged callback is deprecated in media3, hence the
     * suppression.
     */
    @Suppress("DEPRECATION")
    @Test
    fun bufferingThenReadyReportsTheStatesTheBufferingEdgesAndTheFirstReadyOnce() {
        listener.onPlayerStateChanged(time, true, Player.STATE_BUFFERING)
        listener.onPlayerStateChanged(time, true, Player.STATE_READY)
        listener.onPlayerStateChanged(time, true, Player.STATE_READY)

        val states = posted.filterIsInstance<PlayerStateChangedEvent>().map { it.previousPlaybackState to it.playbackState }
        // Before any state, previous is UNKNOWN. A repeated READY is still posted as READY to
        // READY.
        assertEquals(listOf(PlaybackState.UNKNOWN to PlaybackState.BUFFERING, PlaybackState.BUFFERING to PlaybackState.READY, PlaybackState.READY to PlaybackState.READY), states)
        // AuthSession marks the buffering edges: true on entering BUFFERING, false on leaving it.
        assertEquals(listOf(true, false), posted.filterIsInstance<AuthSession>().map { it.isBuffering })
        // Only the first READY posts ExternalWebview; the second READY posts none.
        assertEquals(1, posted.filterIsInstance<ExternalWebview>().size)
    }

    @Test
    fun aBitrateIsPostedOnlyWhenItChangesForItsTrackType() {
        // Builds video-track load data whose format carries only the given average bitrate.
        fun format(bitrate: Int) = MediaLoadData(C.DATA_TYPE_MEDIA, C.TRACK_TYPE_VIDEO, Format.Builder().setAverageBitrate(bitrate).build(), 0, null, 0, 0)
        // 800k is posted, the repeated 800k is skipped, NO_VALUE is skipped, and 1.2M is posted
        // because it differs from 800k.
        listOf(800_000, 800_000, Format.NO_VALUE, 1_200_000).forEach { listener.onDownstreamFormatChanged(time, format(it)) }
        assertEquals(listOf(800_000, 1_200_000), posted.filterIsInstance<BitrateChangedEvent>().map { it.bitrate })
    }

    @Test
    fun aSourceFailureCarriesItsIOExceptionAndASeekIsFramedByItsEdges() {
        val cause = IOException("segment 404")
        listener.onPlayerError(time, ExoPlaybackException.createForSource(cause, PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS))
        // createForSource keeps the IOException as the cause, and the posted error event passes it
        // through by identity.
        assertSame(cause, (posted.single() as PlayerErrorEvent).error.cause)

        // Cleared so the seek assertions see only events from the seek.
        posted.clear()
        val position = Player.PositionInfo(null, 0, null, null, 0, 0, 0, C.INDEX_UNSET, C.INDEX_UNSET)
        listener.onPositionDiscontinuity(time, position, position, Player.DISCONTINUITY_REASON_SEEK)
        assertEquals(listOf(NavigationKeys::class, SystemAction::class, NavigationKeys::class), posted.map { it::class })
        // A seek posts NavigationKeys with phase 1, then SystemAction, then NavigationKeys with
        // phase 2.
        assertEquals(listOf(1, 2), posted.filterIsInstance<NavigationKeys>().map { it.phase })
    }
}
