/*
 * Applies one side effect per call, chosen by kind. Kinds 0 and 1 set a semantics content
 * description. Every other kind builds picture-in-picture parameters and pushes them to the
 * activity found from the context.
 */
package app.compose.flow

import android.app.PictureInPictureParams
import android.content.Context
import android.os.Build
import android.util.Rational
import app.player.PipCompat
import app.player.createPipAction
import app.util.findActivity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Lambdas merged by kind:
 *
 *  kind  v1       v2       it
 *  0, 1  label    text     semantics receiver -> text, prefixed with "$label, " when flag is set
 *  2     context  builder  layout coordinates -> play/pause action and 16:9 picture-in-picture params
 */
class MultiActionLambda(
    private val kind:  Int,
    private val v1:    Any?,
    private val v2:    Any?,
    private val flag:  Boolean,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val scope   = it as SemanticsPropertyReceiver
                val value   = v2 as String
                // With flag set, label "Live" and text "Match" give "Live, Match"; without it,
                // just "Match".
                val display = if (flag) "${v1 as String}, $value" else value
                scope.contentDescription = display
            }
            1 -> {
                val scope   = it as SemanticsPropertyReceiver
                val value   = v2 as String
                val display = if (flag) "${v1 as String}, $value" else value
                scope.contentDescription = display
            }
            else -> {
                val isPlaying = flag
                val context   = v1 as Context
                val builder   = v2 as PictureInPictureParams.Builder
                val sdk       = Build.VERSION.SDK_INT
                val activity  = context.findActivity()
                val rational  = Rational(16, 9)
                // Exactly one action is set on the builder, replacing any earlier list: pause
                // while playing, play otherwise.
                builder.setActions(
                    listOf(
                        if (isPlaying) createPipAction(android.R.drawable.ic_media_pause, "Pause", 6, 2, context)
                        else createPipAction(android.R.drawable.ic_media_play, "Play", 5, 1, context)
                    )
                )
                builder.setAspectRatio(rational)
                // The two PipCompat calls run only on API level 31 and above; older devices get
                // the action and aspect ratio alone.
                if (sdk >= 31) {
                    PipCompat.enableAutoEnter(builder)
                    PipCompat.enableSeamlessResize(builder)
                }
                // build() runs after every setter, so the params sent to the activity carry the
                // action, the ratio and, on 31 and above, both PipCompat settings.
                activity.setPictureInPictureParams(builder.build())
            }
        }
    }
}
