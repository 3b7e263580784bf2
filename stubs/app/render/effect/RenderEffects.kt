// Stand-ins for Compose material's ripple internals under their renamed names (library internals):
// the per-view container of ripple views, a ripple view that keeps what it was started with until
// it is ended, the ripple's state and the state layer fed the other interactions. Draws nothing.
package app.render.effect

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.graphics.ColorValue
import app.render.RenderEvent
import kotlinx.coroutines.CoroutineScope

class EffectAlpha(val alpha: Float)

class EffectView {
    var started: RenderEvent.Draw? = null
        private set
    var color: Long = 0
        private set
    var alpha: Float = 0f
        private set
    var ended: Boolean = false
        private set

    fun start(event: RenderEvent.Draw, bounded: Boolean, size: Long, radius: Int, color: Long, alpha: Float, onInvalidate: () -> Unit) {
        started = event; this.color = color; this.alpha = alpha; ended = false
        onInvalidate()
    }

    fun end() { ended = true }
}

class EffectContainer(val host: View) {
    private val effects = HashMap<RenderState, EffectView>()

    fun obtainEffect(state: RenderState): EffectView = effects.getOrPut(state) { EffectView() }
}

fun createEffectContainer(host: View): EffectContainer = EffectContainer(host)

class EffectFeedback {
    val events = ArrayList<RenderEvent>()

    fun handle(event: RenderEvent, scope: CoroutineScope) { events.add(event) }
}

class RenderState(
    val host: View,
    val bounded: Boolean,
    val size: Long,
    val radius: Int,
    val colorState: State<ColorValue>,
    val alphaState: State<EffectAlpha>,
    val onInvalidate: () -> Unit,
    val feedback: EffectFeedback = EffectFeedback(),
) {
    var container: EffectContainer? = null
    val activeEffect: MutableState<EffectView?> = mutableStateOf(null)
}
