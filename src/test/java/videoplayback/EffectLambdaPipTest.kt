/*
 * These tests cover three EffectLambda kinds. Kind 0 registers a receiver for "broadcast_control"
 * broadcasts and maps their control type to the play or stop callback. Kind 1 listens for the
 * activity's PiP mode changes and passes each state to a kind 2 reporter. The reporter calls
 * PipOptions with the state and the progress in whole seconds, and remembers the last state in a
 * shared holder. Kinds 0 and 1 return a DisposableAction whose dispose stops further delivery.
 */
package videoplayback

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import app.effects.DisposableAction
import app.effects.EffectLambda
import app.effects.PipState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pip.PipOptions
import playerstate.PlaybackProgress
import playerstate.PlayerUiState

/** The player screen's PiP effects (EffectLambda kinds 0-2): the PiP controls' broadcasts, and each PiP state reported with the progress. */
@RunWith(RobolectricTestRunner::class)
class EffectLambdaPipTest {
    @After fun stop() { stopKoin() }

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /**
     * setPackage keeps the broadcast inside the app, and idling the main looper delivers it before
     * the caller asserts.
     */
    private fun sendControl(type: Int) {
        activity.sendBroadcast(Intent("broadcast_control").putExtra("control_type", type).setPackage(activity.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun controlsRunPlayOrStopUntilDisposed() {
        val calls = mutableListOf<String>()
        // The stop callback comes before the play callback in the arguments; control 1 runs play,
        // 2 runs stop.
        val release = EffectLambda(activity, { calls += "stop" }, { calls += "play" }, 0).invoke(null) as DisposableAction
        sendControl(1)
        sendControl(2)
        // An unknown control type is ignored, so the list holds only play and stop.
        sendControl(7)
        assertEquals(listOf("play", "stop"), calls)
        // After dispose the receiver is gone, so the next broadcast changes nothing.
        release.dispose()
        sendControl(1)
        assertEquals(listOf("play", "stop"), calls)
    }

    @Test
    fun modeChangesReportStateWithWholeSecondsAndNoRestoreAfterClose() {
        val reported = mutableListOf<Pair<PipState, Long>>()
        // Shared by the reporter, which stores the last reported state, and the mode listener,
        // which reads it.
        val lastState = mutableStateOf<Any?>(null)
        // Progress 83_900 is reported as 83, so the fraction is dropped, not rounded up to 84.
        val report = EffectLambda(PipOptions { state, seconds -> reported += state to seconds }, PlayerUiState(PlaybackProgress(83_900)), lastState, 2)
        val release = EffectLambda(activity, report, lastState, 1).invoke(null) as DisposableAction

        activity.onPictureInPictureModeChanged(true, Configuration())
        // Entering PiP reports STARTED and leaving it reports RESTORED, both with the same 83
        // seconds.
        activity.onPictureInPictureModeChanged(false, Configuration())
        assertEquals(listOf(PipState.STARTED to 83L, PipState.RESTORED to 83L), reported)
        assertEquals(PipState.RESTORED, lastState.value)

        // Once the window is closed, leaving PiP mode reports nothing more.
        report.invoke(PipState.CLOSED)
        // Because the last state is CLOSED, this exit is not reported; the three entries are
        // STARTED, RESTORED and CLOSED.
        activity.onPictureInPictureModeChanged(false, Configuration())
        assertEquals(PipState.CLOSED, reported.last().first)
        assertEquals(3, reported.size)

        release.dispose()
        // After release no listener remains, so entering PiP again adds nothing.
        activity.onPictureInPictureModeChanged(true, Configuration())
        assertEquals(3, reported.size)
    }
}
