/*
 * Exercises PageSizeAction twice: once inside a layout's onSizeChanged, and once by calling it
 * directly with fixed IntSize values. The measured width in px depends on density, so the first
 * test scales 301dp by the display density and then halves the result with integer division.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.compose.flow.PageSizeAction
import composeui.host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The page-size callback keeps half the measured width: always for kind 0, only the first non-zero result for kind 1. */
@RunWith(RobolectricTestRunner::class)
class PageSizeActionTest {
    @After fun stop() { stopKoin() }

    @Test fun halfTheMeasuredWidth() {
        val half = mutableIntStateOf(0)
        val activity = host { Box(Modifier.size(301.dp, 40.dp).onSizeChanged { PageSizeAction(half, 0).invoke(it) }) }
        val density = activity.resources.displayMetrics.density
        assertEquals((301 * density).toInt() / 2, half.intValue)
    }

    @Test fun stickyKindKeepsTheFirstResult() {
        val half = mutableIntStateOf(0)
        val action = PageSizeAction(half, 1)
        action.invoke(IntSize(1, 50))
        // A width of 1 halves to 0, so the kind-1 action has no non-zero result to keep yet.
        assertEquals(0, half.intValue)
        action.invoke(IntSize(1081, 50))
        action.invoke(IntSize(400, 50))
        // 1081 halves to 540 with integer division. The later width of 400 would give 200, but it
        // is ignored once a non-zero result has been kept.
        assertEquals(540, half.intValue)
    }
}
