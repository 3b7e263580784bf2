package player.session

/**
 * The live channel player's controls (app/channel3/ChannelDetailsScreen): close, go back to the
 * live edge, minimise, mute, pause, seek, and what to report when the viewer leaves.
 */
class LivePlayerControlsParams(
    val closeStreams: () -> Unit,
    val goToLiveStream: () -> Unit,
    val onMinimiseClick: () -> Unit,
    /** Called with the milliseconds watched when the player goes away. */
    val exitCallback: (Long) -> Unit,
    val onPauseClick: () -> Unit,
    val sessionStart: Boolean,
    /** Called with the playback position in milliseconds. */
    val updateTime: (Long) -> Unit,
    val isLiveStream: Boolean,
    val isScrubbing: Boolean,
    val onMuteStateChanged: () -> Unit,
    /** Called with the position left and the position sought to, in milliseconds. */
    val seekTo: (Long, Long) -> Unit
)
