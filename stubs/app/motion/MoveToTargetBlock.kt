// Stand-in for Compose's "animate the handle to its target" coroutine body under its renamed name
// (library internals): animates the handler to the packed target offset.
package app.motion

import app.animation.KeyHandler
import app.core3.KeyEvent2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class MoveToTargetBlock(val handler: KeyHandler, val target: Long, val continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.animateTo(KeyEvent2(target))
}
