/*
 * Calls DispatchLambda directly inside a composition, passing the current composer and a changed
 * mask of 0, the same way a restart block is called. Each call carries a text and an id. The test
 * expects the texts drawn in call order for ids 3, 8 and 42, and expects id 3 to also give its
 * node a "subtitle-" test tag built from the text.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.compose.DispatchLambda
import composeui.host
import composeui.nodes
import composeui.texts
import tilesandtables.AppThemed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The one-String restart block replays the composable its id picks with the captured text. */
@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {
    @After fun stop() = stopKoin()

    @Test fun idPicksTheComposable() {
        val activity = host {
            AppThemed {
                Column {
                    DispatchLambda("Premier League", 0, 3).invoke(currentComposer, 0)
                    DispatchLambda("Kick-off 3pm", 0, 8).invoke(currentComposer, 0)
                    DispatchLambda("Red", 0, 42).invoke(currentComposer, 0)
                }
            }
        }
        assertEquals(listOf("Premier League", "Kick-off 3pm", "Red"), texts(activity))
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "subtitle-Premier League" })
    }
}
