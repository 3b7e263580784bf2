/*
 * Maps player callbacks onto PlayerViewModel state, the screen-on flag and fullscreen changes.
 * Video lifecycle callbacks set STOPPED, PLAYING or ERROR directly. Generic player events are
 * matched by their type string to track pauses and ad breaks, muting during ads. The fullscreen
 * value is read from the shared MutableState, and changes are requested only through
 * onFullscreenToggle.
 */
package app.player

import androidx.compose.runtime.MutableState
import android.content.Context
import android.content.pm.ActivityInfo
import app.state.PlayerViewModel
import com.welravel.digitalcontent.brightcoveplayer.inline.SkyBrightcoveVideoView
import app.util.findActivity
import extensions.keepScreenOn
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams as PlaybackItem
import playback.PlayerEvent
import playerview.PlayerEventListener
import viewstate.OrientationFlow
import viewstate.Frame as PlayerState

class PlayerEventHandler(
    private val onEndCallback: () -> Unit,
    private val viewModel: PlayerViewModel,
    private val orientationFlow: OrientationFlow,
    private val onStopCallback: () -> Unit,
    private val context: Context,
    private val onFullscreenToggle: (Boolean) -> Unit,
    private val isFullscreen: MutableState<Boolean>
) : PlayerEventListener {

    override fun onVideoBuffer(videoParams: PlaybackItem) {}

    /**
     * Emits the current state first. If fullscreen is on, it asks to leave it (toggle with false).
     * Then it sets STOPPED, clears any pending event and lets the screen turn off again.
     */
    override fun onVideoComplete(videoParams: PlaybackItem) {
        viewModel.emitCurrentState()
        if (isFullscreen.value) {
            onFullscreenToggle(!isFullscreen.value)
        }
        viewModel.setPlayerState(PlayerState.STOPPED)
        viewModel.clearPendingEvent()
        keepScreenOn(orientationFlow, false)
    }

    override fun onPlayerEvent(event: PlayerEvent) {
        // Each type is tested on its own, and types that match none of the checks are ignored.
        if (event.abstractEvent.type == "didPause") {
            // A pause only becomes PAUSED when not muted. While muted, as it is during an ad
            // break, the state is left unchanged.
            if (!(viewModel.mutedState.value as Boolean)) {
                viewModel.setPlayerState(PlayerState.PAUSED)
            }
        }
        // A paused ad is treated as finished, so sound is restored and the state moves to
        // AD_COMPLETED.
        if (event.abstractEvent.type == "adPaused") {
            viewModel.setMuted(false)
            viewModel.setPlayerState(PlayerState.AD_COMPLETED)
        }
        if (event.abstractEvent.type == "didPlay") {
            viewModel.setPlayerState(PlayerState.PLAYING)
        }
        // Ad breaks mute on start and unmute on completion, so the mute flag tracks whether an ad
        // is playing.
        if (event.abstractEvent.type == "adBreakStarted") {
            viewModel.setMuted(true)
            viewModel.setPlayerState(PlayerState.AD_PLAYING)
        }
        if (event.abstractEvent.type == "adBreakCompleted") {
            viewModel.setPlayerState(PlayerState.AD_COMPLETED)
            viewModel.setMuted(false)
        }
    }

    /**
     * The caller's end callback runs before the state becomes STOPPED. Unlike onVideoComplete,
     * this does not leave fullscreen.
     */
    override fun onVideoEnd(videoParams: PlaybackItem) {
        onEndCallback()
        viewModel.setPlayerState(PlayerState.STOPPED)
        keepScreenOn(orientationFlow, false)
    }

    override fun onFullscreenRequested(videoParams: PlaybackItem) {
        // An unspecified orientation lets the activity rotate freely before fullscreen is flipped
        // to the opposite of its current value.
        context.findActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        onFullscreenToggle(!isFullscreen.value)
    }

    override fun onVideoError(videoParams: PlaybackItem) {
        viewModel.setPlayerState(PlayerState.ERROR)
    }

    override fun onVideoStop(videoParams: PlaybackItem) {
        // The stop callback runs only after the state is already STOPPED.
        viewModel.setPlayerState(PlayerState.STOPPED)
        onStopCallback()
    }

    override fun onVideoStart(videoParams: PlaybackItem) {}

    override fun onVideoPlay(videoParams: PlaybackItem) {
        viewModel.setPlayerState(PlayerState.PLAYING)
    }

    override fun onViewAttached(videoView: SkyBrightcoveVideoView?) {}
}
