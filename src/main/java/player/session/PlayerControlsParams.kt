package player.session

import text.TextUnits

class PlayerControlsParams(
    val closeStream: () -> Any?,
    val maximiseStream: () -> Any?,
    val minimiseStream: () -> Any?,
    val onWatchLiveClick: (Any?) -> Any?,
    val enterInternalPip: () -> Any?,
    @JvmField val isActive: Boolean,
    val logError: (Any?) -> Any?,
    val showPip: Boolean,
    val showCaptions: Boolean,
    val muteAudio: () -> Any?,
    val onPipState: (Any?, Any?) -> Any?,
) {
    /**
     * These flags are fixed for every instance and take nothing from the constructor arguments.
     */
    val isControlsEnabled: Boolean = true
    /**
     * hideDelay is derived once from a 40-second duration.
     */
    val hideDelay: Long = en.a_2.e(TextUnits.durationOf(40, en.c_2.SECONDS))
    val controlsShown: Boolean = true
    val isFullScreenAllowed: Boolean = true
    val isAutoHideDisabled: Boolean = false
    val isAnimating: Boolean = false

    fun isActive(): Boolean = this.isActive

    fun isControlsShown(): Boolean = this.controlsShown
}
