package app.player.unpack

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.effects.PipState
import app.player.flow.FlowParams
import app.player.flow.PlayerControllers
import app.player.flow.PlayerViewModel
import app.player.flow.PlayerViewObserver
import app.player.session.PlayerSession
import com.sky.core.player.sdk.playerController.PlayerControllerFactory
import com.sky.core.player.sdk.ui.VideoPlayerView
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import player.session.LivePlayerControlsParams
import player.session.PipCloseAction
import player.session.PlayerControlsParams
import player.session.SessionHost
import player.session.SessionTeardown

/**
 * The live channel player: shows the player SDK's view (set up by PlayerViewObserver) and runs the
 * channel's session on [host] while shown, reporting the time watched through exitCallback when it
 * goes; its close control runs SessionTeardown (closes the stream, ends the SDK session). It pauses
 * when the screen pauses unless picture in picture keeps it playing; a PiP window closed while in
 * PiP is reported by PipCloseAction, which then closes the stream.
 */
@Composable
fun FlowUnpackActivity(
    params: FlowParams,
    host: SessionHost,
    playerControlsParams: LivePlayerControlsParams,
    lifecycle: Lifecycle,
    lifecycleOwner: LifecycleOwner,
    isPipEnabled: Boolean
) {
    val controls by rememberUpdatedState(playerControlsParams)
    val context = LocalContext.current
    val view = koinInject<VideoPlayerView> { parametersOf(context) }
    val factory = koinInject<PlayerControllerFactory>()
    val controllers = remember { PlayerControllers() }
    // The player session's controls over the live ones.
    val sessionParams = remember(isPipEnabled) {
        PlayerControlsParams(
            closeStream = { controls.closeStreams() }, maximiseStream = {}, minimiseStream = { controls.onMinimiseClick() },
            onWatchLiveClick = { controls.goToLiveStream() }, enterInternalPip = {}, isActive = true, logError = {},
            showPip = isPipEnabled, showCaptions = false, muteAudio = { controls.onMuteStateChanged() }, onPipState = { _, _ -> }
        )
    }
    LaunchedEffect(view, lifecycleOwner) {
        PlayerViewObserver(PlayerViewModel(factory), view, lifecycleOwner, { controllers.playerController = it }, { _, _ -> })(this)
    }
    DisposableEffect(host, params.channelId) {
        host.startSession(params)
        onDispose { controls.exitCallback(host.watchedMillis) }
    }
    // The same channel's later states (its streaming session) reach the host without a restart.
    SideEffect { host.startSession(params) }
    DisposableEffect(lifecycle, lifecycleOwner, isPipEnabled) {
        val pipClose = PipCloseAction(isPipEnabled, context, sessionParams, PlayerSession(sessionParams), mutableStateOf<PipState?>(null))
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && !isPipEnabled) controls.onPauseClick()
            // The PiP window closed: the activity stops while still in picture in picture.
            if (event == Lifecycle.Event.ON_STOP) pipClose.invoke()
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    Column {
        AndroidView(factory = { view }, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        Row {
            TextButton(onClick = { SessionTeardown(sessionParams, controllers, 0).invoke() }) { Text("Close") }
            if (controls.isLiveStream) TextButton(onClick = controls.goToLiveStream) { Text("Live") }
            TextButton(onClick = controls.onMinimiseClick) { Text("Minimise") }
            TextButton(onClick = controls.onMuteStateChanged) { Text("Mute") }
            TextButton(onClick = controls.onPauseClick) { Text("Pause") }
        }
    }
}
