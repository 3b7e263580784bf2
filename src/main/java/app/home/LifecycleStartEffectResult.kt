package app.home

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import app.effects2.EffectState
import app.shared.LifecycleHost

/**
 * What LifecycleStartEffectAction leaves for the stop: when the activity stops (or the effect
 * leaves the composition) a consent dialog still open is dismissed.
 */
class LifecycleStartEffectResult(
    @Suppress("unused") private val scope: LifecycleStartStopEffectScope,
    private val source: EffectState,
) : LifecycleStopOrDisposeEffectResult {
    override fun runStopOrDisposeEffect() {
        (source as? LifecycleHost)?.cmpController?.forceDismissCmpWebView()
    }
}
