/*
 * Composes the restart lambdas for packed colours and for flags inside a window built by host,
 * then checks the drawn pixels or the semantics nodes they leave. Each lambda is called directly
 * with currentComposer, so it composes in place inside the Column. stopKoin runs after each test
 * and clears any Koin context started while it ran.
 */
package carouselandcalendar

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.IntDispatchLambda
import app.compose.LongDispatchLambda
import app.compose.ModifierLambda
import composeui.host
import composeui.nodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.koin.core.context.stopKoin
import tilesandtables.AppThemed
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The packed-colour restart blocks replay the colour swatch, the tag background and the tag icon with the colour they hold. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TagRestartLambdasTest {
    /**
     * Without this, a Koin context left running would make the next test's start fail.
     */
    @After fun stop() { stopKoin() }

    @Test fun replaysDrawTheirColours() {
        val activity = host {
            AppThemed {
                Column(Modifier.background(Color.White)) {
                    // Color.value is the packed ULong, and toLong keeps its bits, so the lambda
                    // gets the whole packed colour. The first block draws the red swatch and the
                    // next draws the blue 30dp tag background under it.
                    LongDispatchLambda(0, 1, Color.Red.value.toLong()).invoke(currentComposer, 0)
                    ModifierLambda(Modifier.size(30.dp), Color.Blue.value.toLong(), 0, 0).invoke(currentComposer, 0)
                    LongDispatchLambda(0, 0, Color.Green.value.toLong()).invoke(currentComposer, 0)
                }
            }
        }
        val root = activity.window.decorView
        // The bitmap matches the root's size, and drawing the root into it renders the whole
        // window, so pixels can be read back.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The root's offset in the window is added to each read, so reads land on the root's own
        // pixels.
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val density = activity.resources.displayMetrics.density
        // Converts dp to pixels and truncates. For example, at density 2, pixel(15, 39) reads
        // bitmap pixel (30, 78).
        fun pixel(xDp: Int, yDp: Int) = bitmap.getPixel(origin[0] + (xDp * density).toInt(), origin[1] + (yDp * density).toInt())
        // The 24dp swatch on top, the 30dp tag background under it.
        assertEquals(android.graphics.Color.RED, pixel(10, 10))
        // The 24dp swatch fills y 0 to 24, so y 24 + 15 falls at the centre of the 30dp box below
        // it.
        assertEquals(android.graphics.Color.BLUE, pixel(15, 24 + 15))
        // x 28 lies past the 24dp swatch but on its row, so the Column's white background shows
        // there.
        assertEquals(android.graphics.Color.WHITE, pixel(28, 10))
    }

    @Test fun flagOnlyBlocksReplayTheLiveTagAndThePreviews() {
        val activity = host {
            AppThemed {
                Column {
                    IntDispatchLambda(0, 0).invoke(currentComposer, 0)
                    IntDispatchLambda(0, 1).invoke(currentComposer, 0)
                    IntDispatchLambda(0, 2).invoke(currentComposer, 0)
                }
            }
        }
        // Each of the three flag values is expected to leave one node whose content description is
        // exactly ["LIVE"], giving 3 in total.
        assertEquals(3, nodes(activity).count { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("LIVE") })
    }
}
