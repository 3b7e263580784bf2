package issue11

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Looper
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.effects.ControlReceiver
import app.effects.DisposableAction
import app.effects.PipModeListener
import app.effects.PipState
import host.VideoScreenHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import orientation.OrientationLockImpl

/** The PiP effects' clean-up: receiver and mode listener released, the video screen's window and orientation given back. */
@RunWith(RobolectricTestRunner::class)
class DisposableActionTest {
    @After fun stop() { stopKoin() }

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private fun sendControl(type: Int) {
        activity.sendBroadcast(Intent("broadcast_control").putExtra("control_type", type).setPackage(activity.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theControlReceiverHearsPipControlsUntilDisposed() {
        var plays = 0
        var stops = 0
        val receiver = ControlReceiver({ stops++ }, { plays++ })
        ContextCompat.registerReceiver(activity, receiver, IntentFilter("broadcast_control"), ContextCompat.RECEIVER_NOT_EXPORTED)
        sendControl(1)
        sendControl(2)

        DisposableAction(1, activity, receiver).dispose()
        sendControl(1)

        assertEquals(1, plays)
        assertEquals(1, stops)
    }

    @Test
    fun theModeListenerReportsPipStartedUntilDisposed() {
        val reported = mutableListOf<Any?>()
        val listener = PipModeListener({ reported += it }, mutableStateOf<Any?>(null))
        activity.addOnPictureInPictureModeChangedListener(listener)
        activity.onPictureInPictureModeChanged(true, Configuration())

        DisposableAction(2, activity, listener).dispose()
        activity.onPictureInPictureModeChanged(false, Configuration())

        assertEquals(listOf<Any?>(PipState.STARTED), reported)
    }

    @Test
    fun leavingTheVideoScreenNeedsKoinThenClearsTheSecureFlag() {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val action = DisposableAction(3, VideoScreenHost(activity), activity)
        stopKoin()
        assertThrows(IllegalStateException::class.java) { action.dispose() }

        startKoin { }
        action.dispose()

        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
    }

    @Test
    fun theOrientationLockIsReleased() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val lock = OrientationLockImpl(locked = true)

        DisposableAction(lock, activity).dispose()

        assertFalse(lock.locked)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }
}
