/*
 * Calls the receiver's onReceive directly with three broadcasts and records, in order, which of
 * its two lambdas run.
 */
package app.effects

import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The PiP controls' broadcast receiver: control type 1 runs the play/pause action, 2 the stop action, other broadcasts nothing. */
@RunWith(RobolectricTestRunner::class)
class ControlReceiverTest {
    @After fun stop() { stopKoin() }

    @Test
    fun runsTheActionNamedByTheControlType() {
        val ran = mutableListOf<String>()
        // The first constructor argument is the stop action and the second is the play/pause
        // action, which is why the expected list reads toggle, then stop.
        val receiver = ControlReceiver({ ran.add("stop") }, { ran.add("toggle") })
        val context = RuntimeEnvironment.getApplication()
        receiver.onReceive(context, Intent("broadcast_control").putExtra("control_type", 1))
        receiver.onReceive(context, Intent("broadcast_control").putExtra("control_type", 2))
        // This intent has control type 1 but a different action, so the list must end after stop.
        receiver.onReceive(context, Intent("other").putExtra("control_type", 1))
        assertEquals(listOf("toggle", "stop"), ran)
    }
}
