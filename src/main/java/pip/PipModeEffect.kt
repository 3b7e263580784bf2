package pip

import android.app.PictureInPictureParams
import android.os.Build
import android.util.Rational
import app.util.findActivity
import immersive.ImmersiveModeHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The live player's picture-in-picture set-up, run once when the player is shown: with
 * [externalPip] the activity enters system picture-in-picture (16:9) by itself when the user
 * leaves the app; without it (the in-app player, [internalPip], or none) it does not. Needs the
 * activity window ([ImmersiveModeHolder.window]) and Android 12 for auto-enter; does nothing
 * without them. [completion] is the coroutine machinery's and unused.
 */
@Suppress("UNUSED_PARAMETER")
class PipModeEffect(
    private val externalPip: Boolean,
    private val internalPip: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val window = ImmersiveModeHolder.window ?: return
        if (Build.VERSION.SDK_INT < 31) return
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setAutoEnterEnabled(externalPip)
            .build()
        window.context.findActivity().setPictureInPictureParams(params)
    }
}
