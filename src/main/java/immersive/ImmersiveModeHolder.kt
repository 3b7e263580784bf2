package immersive

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The activity window and its insets controller, through which the player's full-screen modes
 * hide the system bars and show them again; both stay null until an activity hands them over, and
 * the callers skip the bar calls while they are.
 */
object ImmersiveModeHolder {
    @JvmField var window: Window? = null
    @JvmField var insetsController: WindowInsetsControllerCompat? = null
}
