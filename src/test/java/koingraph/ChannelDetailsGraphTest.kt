package koingraph

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.channel3.ChannelDetails
import app.player.flow.PlayerState
import app.streaming.domain.ExtraStreamingIxreNo
import app.video.tracking.StreamingTracker
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import composeui.click
import composeui.idle
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The live channel player screen takes its session, consent check, analytics, logger, offers and
 * tracker from the start's own graph (App): it plays the session it is given, and with the
 * start's trackers (the Adobe analytics tracker off until consent grants it) the video tracking is off.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelDetailsGraphTest {
    @After fun stop() { stopKoin() }

    @Test fun theLiveChannelScreenRunsOnTheStartsGraph() {
        val state = MutableStateFlow(PlayerState())
        var closes = 0
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ChannelDetails.ChannelDetailsScreen(
                channelDetailsState = state,
                channelId = "ch-7",
                videoName = "Main Event",
                territory = "GB",
                version = "9.1",
                convivaConfiguration = ConvivaConfiguration(),
                onCloseStream = { closes++ },
                isLiveEvent = true,
                isScrubbing = false,
                onMuteAudio = {},
                streamingParams = ExtraStreamingIxreNo("player", "live", "channels", "hash-7"),
                isPipEnabled = false
            )
        }
        idle()
        state.value = PlayerState(streamingSession = "sess-7")
        idle()
        val tracked = GlobalContext.get().get<StreamingTracker>().streamingIxreNo
        assertEquals("sess-7", tracked.videoReferenceId)
        assertEquals("hash-7", tracked.clientHashId)
        assertFalse(tracked.isEnabled)
        assertEquals(mapOf("consents" to mapOf("collect" to mapOf("val" to "n"))), tracked.consent.status)

        click(activity, "Close")
        assertEquals(1, closes)
    }
}
