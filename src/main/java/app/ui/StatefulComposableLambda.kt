/*
 * Replays TimedContent.show with the captured time range, active flag and content, passing
 * changedFlags with bit 0 forced through updateChangedFlags and ignoring the incoming changed
 * value.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class StatefulComposableLambda(
    val startTime: Long,
    val endTime: Long,
    val isActive: Boolean,
    val content: ComposableLambda,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val bits = ComposeRuntime.updateChangedFlags(changedFlags or 1)
        TimedContent.show(startTime, endTime, isActive, content, composer, bits)
    }
}
