/*
 * Drives a DisplayTimerObserver through a LifecycleRegistry by setting states directly, then reads
 * DisplayTimer's fields after each move. Resuming sets startTime. Dropping to STARTED zeroes
 * startTime and adds the interval to accumulatedTime. Time outside RESUMED leaves elapsedTime
 * unchanged.
 */
package app.push.data

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DisplayTimerObserverTest {
    @Test fun displayTimeCountsResumedIntervalsOnly() {
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, so states can be set from the JUnit
            // thread.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        val timer = DisplayTimer()
        owner.registry.addObserver(DisplayTimerObserver(timer))

        owner.registry.currentState = Lifecycle.State.RESUMED
        assertTrue(timer.startTime > 0)
        Thread.sleep(20)
        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals(0L, timer.startTime)
        val shown = timer.accumulatedTime
        assertTrue(shown >= 20)
        Thread.sleep(20)
        assertEquals(shown, timer.elapsedTime())

        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertEquals(0, owner.registry.observerCount)
    }
}
