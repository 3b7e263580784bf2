package player

import android.app.PictureInPictureParams
import android.os.Build
import android.os.SystemClock
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import app.compose.flow.MultiActionLambda
import app.effects.EffectLambda
import app.channel3.ChannelDetails
import app.logging.ErrorLogger
import app.navigation7.ChannelIdValidator
import app.player.flow.PlayerState
import app.streaming.domain.ExtraStreamingIxreNo
import channels.ChannelInfo
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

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
        val errorLogger: ErrorLogger = koinInject()
        // Each channel shown is checked: ChannelIdValidator logs an empty id.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(current, block = remember(current) { ChannelIdValidator(errorLogger, mutableStateOf(current), null) as suspend CoroutineScope.() -> Unit })
        // With external picture-in-picture, each layout gives the PiP window (MultiActionLambda
        // kind 2) its action, Pause as the stream plays (as it does once shown), Play once paused,
        // 16:9, auto-enter and resize.
        val context = LocalContext.current
        val playing = remember { mutableStateOf(true) }
        val pip = if (externalPip && Build.VERSION.SDK_INT >= 26) {
            Modifier.onGloballyPositioned(remember(playing.value) { MultiActionLambda(2, context, PictureInPictureParams.Builder(), playing.value) })
        } else Modifier
        // While shown with it, the PiP window's buttons reach the player (app.effects.ControlReceiver,
        // registered by EffectLambda kind 0): Pause pauses it as its own Pause control does, Play plays.
        if (externalPip) DisposableEffect(context) {
            EffectLambda(context, { errorLogger.pause(); playing.value = false }, { playing.value = true }, 0)(null) as DisposableEffectResult
        }
        Box(pip) {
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
}
