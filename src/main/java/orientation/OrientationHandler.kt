package orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.util.findActivity
import kotlinx.coroutines.flow.MutableStateFlow
import viewstate.LayoutMode

/**
 * Locks the activity to portrait while [lockState] is true, unless [enabled] is false or the
 * screen is large (large screens rotate freely). [onLocked] hears each lock change. The activity
 * is freed again when the handler leaves.
 */
@Composable
fun OrientationHandler(
    enabled: Boolean,
    isLargeScreen: Boolean,
    lockState: MutableStateFlow<Boolean>,
    onLocked: ((Boolean) -> Unit)?,
) {
    if (!enabled) return
    val activity = LocalContext.current.findActivity()
    LaunchedEffect(activity, isLargeScreen, lockState) {
        lockState.collect { locked ->
            if (locked && !isLargeScreen) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            onLocked?.invoke(locked)
        }
    }
    DisposableEffect(activity) {
        onDispose { activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
    }
}

/**
 * Turns the activity to follow the player [mode]: a clip or stream shown full screen unlocks the
 * orientation and turns to landscape; a large-screen landscape layout rotates freely (portrait is
 * app.playback5.OrientationCoroutine's).
 */
fun updateOrientation(activity: Activity, mode: LayoutMode, lockState: MutableStateFlow<Boolean>) {
    when (mode) {
        LayoutMode.FULL_SCREEN_CLIP, LayoutMode.FULL_SCREEN_STREAM -> {
            lockState.value = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        LayoutMode.LARGE_SCREEN_LANDSCAPE -> {
            lockState.value = false
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        LayoutMode.PORTRAIT, LayoutMode.SMALL_SCREEN_LANDSCAPE -> Unit
    }
}
