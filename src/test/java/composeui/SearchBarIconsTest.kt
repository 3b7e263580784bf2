package composeui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.compose.ComposableSingletons
import com.sky.sport.group.ui.ui.SkyGlobal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The search bar's icons: the search icon tinted from the app theme, the clear icon described for accessibility. */
@RunWith(RobolectricTestRunner::class)
class SearchBarIconsTest {
    @After fun stop() { stopKoin() }

    @Test fun searchAndClearIconsDrawInsideTheAppTheme() {
        val activity = host {
            SkyGlobal {
                Row {
                    ComposableSingletons.searchIconLambda.invoke(currentComposer, 0)
                    ComposableSingletons.clearIconLambda.invoke(currentComposer, 0)
                }
            }
        }
        assertEquals(listOf("Clear"), texts(activity))
        // The search icon takes its 24dp before the clear icon, which is 24dp wide itself.
        val dp = activity.resources.displayMetrics.density
        val clear = nodes(activity).first { it.config.getOrNull(SemanticsProperties.ContentDescription) != null }.boundsInRoot
        assertEquals(24f * dp, clear.left, 1f)
        assertEquals(24f * dp, clear.width, 1f)
    }
}
