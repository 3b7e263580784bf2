/*
 * Bundles the callbacks and flags that a player's controls need, alongside fixed display settings
 * that no constructor argument can change.
 */
package player.session

import kotlin.time.Duration.Companion.seconds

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
    // What app.controls.AgnosticControlsProvider hands the session's controls as their Koin parameters.
    @JvmField val primaryDependency: Any? = null,
    @JvmField val secondaryDependency: Any? = null,
    @JvmField val auxiliaryDependency: Any? = null,
) {
    /**
     * These are set in the class body, so every instance has controls enabled and shown, full
     * screen allowed, and auto-hide and animation off.
     */
    val isControlsEnabled: Boolean = true
    /**
     * hideDelay is a 40-second duration, in milliseconds.
     */
    val hideDelay: Long = 40.seconds.inWholeMilliseconds
    val controlsShown: Boolean = true
    val isFullScreenAllowed: Boolean = true
    val isAutoHideDisabled: Boolean = false
    val isAnimating: Boolean = false

    fun isActive(): Boolean = this.isActive

    fun isControlsShown(): Boolean = this.controlsShown
}
