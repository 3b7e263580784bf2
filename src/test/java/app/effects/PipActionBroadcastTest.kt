/*
 * Registers a control receiver on the application context and sends the pending intent of a PiP
 * action built by createPipAction. It then checks that the broadcast reaches the receiver and runs
 * the stop lambda.
 */
package app.effects

import android.content.IntentFilter
import android.os.Looper
import app.player.createPipAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A PiP control's tap reaches the controls receiver: the Pause control (type 2) runs its stop action. */
@RunWith(RobolectricTestRunner::class)
class PipActionBroadcastTest {
    @After fun stop() { stopKoin() }

    @Test
    fun pauseControlRunsTheStopAction() {
        val context = RuntimeEnvironment.getApplication()
        val ran = mutableListOf<String>()
        val receiver = ControlReceiver({ ran.add("stop") }, { ran.add("toggle") })
        context.registerReceiver(receiver, IntentFilter("broadcast_control"))

        createPipAction(android.R.drawable.ic_media_pause, "Pause", 6, 2, context).actionIntent.send()
        // Robolectric queues the broadcast on the main looper, so the looper must be idled before
        // the receiver has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("stop"), ran)
    }
}
