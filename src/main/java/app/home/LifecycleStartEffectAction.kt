/*
 * Runs when the lifecycle starts. If the host's consent status requires a prompt and a CMP
 * controller exists, it calls cmpPrompt with an action built from the inset rectangle. In every
 * case it returns a result bound to the scope and the same source.
 */
package app.home

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import app.player.flow.ActionRunnable
import com.sky.sport.interfaces.cmp.CmpManager as CmpController
import com.sky.sport.interfaces.cmp.ConsentPadding
import app.effects2.EffectRect
import app.effects2.EffectState
import app.shared.LifecycleHost

class LifecycleStartEffectAction(
    val source: EffectState,
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) : (LifecycleStartStopEffectScope) -> LifecycleStartEffectResult {
    override fun invoke(scope: LifecycleStartStopEffectScope): LifecycleStartEffectResult {
        // Although source is typed as EffectState, it must actually be a LifecycleHost, or this
        // cast throws.
        val state = source as LifecycleHost
        if (state.consentStatus.isRequired()) {
            val rect = EffectRect(left, top, right, bottom)
            val cmp: CmpController? = state.cmpController
            if (cmp != null) {
                @Suppress("UNCHECKED_CAST")
                cmp.cmpPrompt(true, ActionRunnable(rect, 13) as () -> ConsentPadding)
            }
        }
        return LifecycleStartEffectResult(scope, source)
    }
}
