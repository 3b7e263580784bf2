package app.home

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import app.player.flow.ActionRunnable
import app.consent.CmpController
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
        // source must also be a LifecycleHost; otherwise this cast throws ClassCastException.
        val state = source as LifecycleHost
        // Consent shows only when it is required and a controller exists. In every case the same
        // result is returned.
        if (state.consentStatus.isRequired()) {
            val rect = EffectRect(left, top, right, bottom)
            val cmp: CmpController? = state.cmpController
            if (cmp != null) {
                cmp.showConsent(true, ActionRunnable(rect, 13))
            }
        }
        return LifecycleStartEffectResult(scope, source)
    }
}
