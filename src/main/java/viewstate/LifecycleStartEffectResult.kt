package viewstate

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The coroutine body LayoutState.updateStreamState launches: applies the layout off the caller's stack. */
class LifecycleStartEffectResult(
    private val layoutState: LayoutState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        layoutState.applyLayout()
        return Unit
    }
}
