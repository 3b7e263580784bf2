package effects

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import viewstate.PlayerLayout

/**
 * The player screen's activity effect: keeps the screen on while [layout] is shown in
 * [activity], and lets it sleep again when the screen leaves.
 */
class ActivityEffect(
    private val layout: PlayerLayout,
    private val activity: Activity,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return scope.onDispose {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
