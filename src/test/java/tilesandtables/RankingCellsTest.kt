/*
 * Draws the ranking cell lambdas straight into a host activity and checks their texts, test tags
 * and measured size. Each *Lambda call takes colours and data first and returns a composable that
 * takes the shown value. That composable is then invoked inside the Column. The second test raises
 * the font scale through Robolectric's Config and measures the Box that wraps the cell.
 */
package tilesandtables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.background.SolidFill
import app.bravolia.DriverNameLambda
import app.bravolia.PositionChangeLambda
import app.bravolia.TimeLabelLambda
import com.sky.sport.common.domain.screen.Component
import composeui.host
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cells of ranking rows and tiles: an F1 driver's name, a match time in its box, the position-change arrow. */
@RunWith(RobolectricTestRunner::class)
class RankingCellsTest {
    // The test application starts the app's Koin graph for each test.
    @After fun stop() = stopKoin()

    /**
     * Returns the test tags of every node in tree order, skipping nodes that have none.
     */
    private fun tags(activity: androidx.activity.ComponentActivity) = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    @Test fun cellsShowTheDriverTheTimeAndOnlyARealPositionChange() {
        val driver = Component.TallaLor.Driver("L. Norris", team = "McLaren")
        val activity = host { AppThemed { Column {
            DriverNameLambda(driver, 0xFFFFFFFF)("Norris")
            TimeLabelLambda(SolidFill(0xFF202A3A), 0xFF3366CC, 0xFFFFFFFF)("19:45")
            PositionChangeLambda(0xFF00AA00)(Component.TallaLor.PositionChange.Up)
            // A None change is expected to draw nothing, so only the Up arrow adds a tag.
            PositionChangeLambda(0xFFAA0000)(Component.TallaLor.PositionChange.None)
        } } }

        assertTrue(texts(activity).containsAll(listOf("Norris", "19:45")))
        // The driver cell is tagged with the Driver's name field, not the shown text, and the tags
        // follow the order of the Column.
        assertEquals(listOf("L. Norris", "19:45", "PositionChangeUp"), tags(activity))
    }

    @Config(fontScale = 1.5f)
    @Test fun timeBoxGrowsWithTheFontScale() {
        var size = IntSize.Zero
        val activity = host { AppThemed { Box(Modifier.onSizeChanged { size = it }) { TimeLabelLambda(SolidFill(0xFF202A3A), 0xFF3366CC, 0xFFFFFFFF)("19:45") } } }
        val density = activity.resources.displayMetrics.density
        // 6dp of start padding, then the 90x22 box scaled by 1.5.
        assertEquals(((6 + 135) * density).toInt(), size.width)
        assertEquals((33 * density).toInt(), size.height)
    }
}
