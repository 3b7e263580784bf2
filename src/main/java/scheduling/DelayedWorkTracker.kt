package scheduling

import android.os.Handler
import execution.WorkToken
import work.impl.WorkCoordinator
import shared.CanvasDrawer
import utils.TaskRunnable
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Tracks started work and posts a runnable for it 90 minutes later, unless the work is
 * cancelled first.
 */
class DelayedWorkTracker(
    val runnableScheduler: CanvasDrawer,
    val launcher: WorkCoordinator,
) {

    /**
     * 90 minutes is 5,400,000 ms.
     */
    val delayMillis: Long = TimeUnit.MINUTES.toMillis(90)

    val lock: Any = Any()
    /**
     * The lock guards only this map. Posting to and removing from the handler happen outside it.
     */
    val scheduledRunnables: LinkedHashMap<WorkToken, Runnable> = LinkedHashMap()

    /**
     * Posts a runnable for the work after 90 minutes.
     *
     * @param work The [WorkToken] to track.
     */
    fun schedule(work: WorkToken) {
        val runnable = TaskRunnable(13, this, work)
        // Scheduling the same token again replaces the map entry and removes the earlier
        // runnable from the handler.
        val previous: Runnable?
        synchronized(lock) { previous = scheduledRunnables.put(work, runnable) }
        if (previous != null) {
            (runnableScheduler.handler as Handler).removeCallbacks(previous)
        }
        (runnableScheduler.handler as Handler).postDelayed(runnable, delayMillis)
    }

    /**
     * Removes the pending runnable of the work, if any.
     *
     * @param workSpecId The work to cancel.
     */
    fun cancel(workSpecId: WorkToken) {
        val remove: Runnable?
        synchronized(lock) { remove = scheduledRunnables.remove(workSpecId) }
        // Null when the token was never scheduled or was already cancelled. Nothing is removed
        // then.
        if (remove != null) {
            (runnableScheduler.handler as Handler).removeCallbacks(remove)
        }
    }
}
