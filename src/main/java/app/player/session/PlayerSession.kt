package app.player.session

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import audio.AudioMultiplex
import dvr.DvrMultiplex
import errorhandling.ErrorControls
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import latency.LowLatencyProvider
import player.SessionControls
import player.session.PlayerControlsParams
import playeranalytics.AnalyticsProvider
import trackers.DebugEventsTracker
import trackers.TimelineTracker

/**
 * One playback session of the player with its controls: [streamSelectState] holds the selected
 * stream's playback position in whole seconds, which the player updates and the PiP close action
 * reports.
 */
class PlayerSession(val streamingStateManager: PlayerControlsParams) {
    val streamSelectState: MutableLongState = mutableLongStateOf(0L)

    private val playerEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 16)

    /** The events of the player view bound to this session (player.session.PlayerStateCollector), as they come. */
    val events: SharedFlow<Any?> get() = playerEvents

    /** Where the bound player view reports its events. */
    @JvmField val eventHandler: (Any?) -> Unit = { event -> playerEvents.tryEmit(event) }
    /** The session's parts, when it is built with them (app.di7.DefinitionFactory(28)); else null. */
    var hdControls: SessionControls? = null
    var errorControls: ErrorControls? = null
    var audioMultiplex: AudioMultiplex? = null
    var lowLatencyProvider: LowLatencyProvider? = null
    var dvrMultiplex: DvrMultiplex? = null
    var analyticsProvider: AnalyticsProvider? = null
    var debugEventsTracker: DebugEventsTracker? = null
    var timelineTracker: TimelineTracker? = null
    var ioDispatcher: CoroutineDispatcher? = null

    constructor(
        streamingStateManager: PlayerControlsParams,
        hdControls: SessionControls,
        errorControls: ErrorControls,
        audioMultiplex: AudioMultiplex,
        lowLatencyProvider: LowLatencyProvider,
        dvrMultiplex: DvrMultiplex,
        analyticsProvider: AnalyticsProvider,
        debugEventsTracker: DebugEventsTracker,
        timelineTracker: TimelineTracker,
        ioDispatcher: CoroutineDispatcher,
    ) : this(streamingStateManager) {
        this.hdControls = hdControls
        this.errorControls = errorControls
        this.audioMultiplex = audioMultiplex
        this.lowLatencyProvider = lowLatencyProvider
        this.dvrMultiplex = dvrMultiplex
        this.analyticsProvider = analyticsProvider
        this.debugEventsTracker = debugEventsTracker
        this.timelineTracker = timelineTracker
        this.ioDispatcher = ioDispatcher
    }
}
