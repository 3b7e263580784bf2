/*
 * Drives CollectFlowJob against a real LazyColumn under Robolectric and watches the state it
 * writes. Fifty 40dp rows inside a 100dp list give room to scroll, and the job is started from a
 * LaunchedEffect with that effect's scope. After each scroll, sendApplyNotifications publishes the
 * change to snapshot observers and idling the main looper lets the collector run; only then is
 * scrolled read.
 */
package carouselandcalendar

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.CollectFlowJob
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectFlowJobTest {
    @Test fun theFlagFollowsWhetherTheListIsScrolledFromItsTop() {
        val list = LazyListState()
        // Starts as null so the first assertion proves the job wrote false itself rather than
        // leaving a default.
        val scrolled = mutableStateOf<Any?>(null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LazyColumn(Modifier.height(100.dp), state = list) {
                items(50) { Box(Modifier.height(40.dp)) }
            }
            LaunchedEffect(Unit) { CollectFlowJob(list, scrolled)(this) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, scrolled.value)

        // A 30px raw delta moves the list off its top without a fling; the later -30f delta brings
        // it back to offset zero.
        list.dispatchRawDelta(30f)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, scrolled.value)

        list.dispatchRawDelta(-30f)
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, scrolled.value)
    }
}
