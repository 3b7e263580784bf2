/*
 * Lays out three fixed-size boxes at xhdpi, attaches a different size callback to each, and checks
 * the values they write into the login screen state.
 */
package app.login.compose

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.preferences.ui.LoginScreenState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/** The sheet's measured sizes land in the login screen state in density-independent units. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SheetHeightsTest {
    @After fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun measuredSizesAreStoredNormalized() {
        val state = LoginScreenState()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Column {
                // At xhdpi one dp is two pixels, so this box measures 600 by 400 px; the stored
                // width of 300 shows the pixels are divided back by the density.
                Box(Modifier.size(300.dp, 200.dp).onGloballyPositioned(SizeUpdater(state, false, 0)))
                Box(Modifier.size(10.dp, 56.dp).onGloballyPositioned(LayoutSizeListener(state, 0)))
                Box(Modifier.size(10.dp, 24.dp).onGloballyPositioned(SizeChangeListener(state, 1)))
            }
        }
        // Idling the main looper lets the composition lay out and run the global-position
        // callbacks before the state is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, state.width.intValue)
        // The expected height of 10 equals the 10 dp width of the two smaller boxes, not the first
        // box's 200 dp height.
        assertEquals(10, state.height.intValue)
        assertEquals(56, state.footerHeight.intValue)
        assertEquals(24, state.headerHeight.intValue)
    }
}
