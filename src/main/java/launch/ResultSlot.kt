package launch

import kotlinx.coroutines.CancellableContinuation

/**
 * Where a coroutine that launched an activity waits: its continuation, kept until the launched
 * activity reports back and resumes it.
 */
class ResultSlot {
    var continuation: CancellableContinuation<Unit>? = null
}
