/*
 * Calls three restart lambda classes by hand inside one Column, passing the current composer and 0
 * as the changed flags, and checks what they draw. Each constructor captures the arguments its
 * composable is replayed with, so what is drawn shows those arguments were kept.
 */
package tilesandtables

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.tallalor.ConditionalFunction2
import app.tallalor.PositionChangeFunction2
import app.tallalor.TextFunction2
import com.sky.sport.common.domain.screen.Component
import composeui.host
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The tiles' restart lambdas replay their composables with the captured arguments. */
@RunWith(RobolectricTestRunner::class)
class TileRestartLambdasTest {
    @After fun stop() = stopKoin()

    /**
     * The packed ULong value of white, converted to Long, which is the colour form
     * PositionChangeFunction2 takes.
     */
    private val white = Color.White.value.toLong()

    @Test fun driverTileTitleAndRowsReplay() {
        val activity = host {
            AppThemed {
                Column {
                    // The value "25" and the label "Points" are expected to merge into the single
                    // text "Points 25".
                    TextFunction2(Modifier, "25", "Points", 0, 0).invoke(currentComposer, 0)
                    ConditionalFunction2(0, 0, Modifier, "Drivers", true).invoke(currentComposer, 0)
                    PositionChangeFunction2(Component.TallaLor.PositionChange.Up, white, Modifier, 0, 0).invoke(currentComposer, 0)
                }
            }
        }
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("Points 25", "Drivers").all { it in shown })
        assertTrue(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PositionChangeUp" })
        // The absence of a Down tag shows that the Up direction passed in is the one that is
        // drawn.
        assertFalse(nodes(activity).any { it.config.getOrNull(SemanticsProperties.TestTag) == "PositionChangeDown" })
    }
}
