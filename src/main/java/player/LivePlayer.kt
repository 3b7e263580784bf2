package player

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.channel3.ChannelDetails
import app.player.flow.PlayerState
import app.streaming.domain.ExtraStreamingIxreNo
import channels.ChannelInfo
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import kotlinx.coroutines.flow.MutableStateFlow

/** The live player destination's content. */
object LivePlayer {
    /**
     * Plays [channel] on the live channel screen ([ChannelDetails.ChannelDetailsScreen]) under
     * [title], with the app's territory and version for the streaming analytics and
     * [videoAnalytics] for the page; [externalPip] lets the player go to picture-in-picture on
     * pause. Closing the player reports the time watched since it was shown (the position of a
     * live stream joined at its live edge) to [onPositionChanged]; minimising runs [onDismiss].
     * The player's state starts with no streaming session. [convivaProfileId] and [startMuted]
     * are the player session's and not used by the screen.
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(
        channel: MutableStateFlow<ChannelInfo>,
        convivaProfileId: String?,
        title: String,
        territoryHeader: String,
        versionName: String,
        convivaConfiguration: ConvivaConfiguration,
        onPositionChanged: (Long) -> Unit,
        isLive: Boolean,
        startMuted: Boolean,
        onDismiss: () -> Unit,
        videoAnalytics: ExtraStreamingIxreNo,
        externalPip: Boolean,
    ) {
        val shownAt = remember { SystemClock.elapsedRealtime() }
        val playerState = remember { MutableStateFlow(PlayerState()) }
        val current = channel.collectAsState().value
        ChannelDetails.ChannelDetailsScreen(
            channelDetailsState = playerState,
            channelId = current.channelId,
            videoName = title,
            territory = territoryHeader,
            version = versionName,
            convivaConfiguration = convivaConfiguration,
            onCloseStream = { onPositionChanged(SystemClock.elapsedRealtime() - shownAt) },
            onMinimiseClick = onDismiss,
            isLiveEvent = isLive,
            isScrubbing = false,
            onMuteAudio = {},
            streamingParams = videoAnalytics,
            isPipEnabled = externalPip,
        )
    }
}
