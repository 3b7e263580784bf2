package app.player.unpack

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.player.flow.FlowParams
import player.session.LivePlayerControlsParams
import player.session.SessionHost

/**
 * The live channel player: runs the channel's session on [host] while shown (reporting the time
 * watched through exitCallback when it goes), pauses when the screen pauses unless picture in
 * picture keeps it playing, and shows the player's state with its controls.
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
    DisposableEffect(host, params.channelId) {
        host.startSession(params)
        onDispose { controls.exitCallback(host.endSession()) }
    }
    // The same channel's later states (its streaming session) reach the host without a restart.
    SideEffect { host.startSession(params) }
    DisposableEffect(lifecycle, lifecycleOwner, isPipEnabled) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && !isPipEnabled) controls.onPauseClick()
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    Column {
        val session = params.playerState.streamingSession
        Text(if (session == null) "Loading ${params.channelId}" else "${params.channelId}: $session")
        Row {
            TextButton(onClick = controls.closeStreams) { Text("Close") }
            if (controls.isLiveStream) TextButton(onClick = controls.goToLiveStream) { Text("Live") }
            TextButton(onClick = controls.onMinimiseClick) { Text("Minimise") }
            TextButton(onClick = controls.onMuteStateChanged) { Text("Mute") }
            TextButton(onClick = controls.onPauseClick) { Text("Pause") }
        }
    }
}
