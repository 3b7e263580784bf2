// Stand-in for Airship's in-app display queue (Airship automation SDK, not served): the entries waiting to be
// shown, ordered by priority, and the job that shows one of them.
package display

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/** An entry waiting to be shown; a lower [priority] value goes first. */
data class DisplayEntry(val id: String, val priority: Int)

class DisplayQueue(val scope: CoroutineScope) {
    val pending = MutableStateFlow<Set<DisplayEntry>>(emptySet())
    val shown: MutableList<DisplayEntry> = mutableListOf()
}

/** Shows [entry] and then marks [finished]. */
class DisplayJob(
    private val finished: MutableStateFlow<Boolean>,
    private val queue: DisplayQueue,
    private val entry: DisplayEntry,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.shown += entry
        finished.value = true
    }
}
