package viewstate

/**
 * The player screen's layout state as the screen injects it (LayoutState); the orientation and
 * display changes reach it through app.playback5.ToggleFlagCoroutine and StopAndResetCoroutine.
 */
interface LayoutStateHolder
