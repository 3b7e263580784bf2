/*
 * Lays out a 300dp-wide ConstraintLayout with 20dp boxes in the top-left and top-right corners and
 * a guideline 40dp from the start. It then places four 10dp boxes with EndOffsetConstraint,
 * SpreadConstraint, ChainStartConstraint and EdgeConstraintBlock, and checks their bounds in root
 * pixels with half-pixel tolerance.
 */
package tilesandtables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.layout.badge.ChainStartConstraint
import app.layout.badge.EndOffsetConstraint
import app.layout.badge.SpreadConstraint
import app.settings.EdgeConstraintBlock
import composeui.host
import composeui.nodes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tile and settings constraint-link lambdas place children of a real ConstraintLayout. */
@RunWith(RobolectricTestRunner::class)
class ConstraintLinksTest {
    @Test fun linksPlaceChildren() {
        // Overwritten during composition with the real density, which px below uses.
        var density = 1f
        val activity = host {
            density = LocalDensity.current.density
            ConstraintLayout(Modifier.width(300.dp)) {
                val (left, right, spread, chained, below) = createRefs()
                // Both the chained box and the below box refer to this guideline.
                val guide = createGuidelineFromStart(40.dp)
                // Spans 0 to 20dp horizontally and vertically.
                Box(Modifier.size(20.dp).testTag("left").constrainAs(left) { start.linkTo(parent.start); top.linkTo(parent.top) })
                // Spans 280 to 300dp, so its start is at 280dp.
                Box(Modifier.size(20.dp).testTag("right").constrainAs(right) { end.linkTo(parent.end); top.linkTo(parent.top) })
                // ends 8dp before right's start
                Box(Modifier.size(10.dp).testTag("offset").constrainAs(createRef(), EndOffsetConstraint(right)))
                // fills between left's end and right's start, 4dp off each
                Box(Modifier.size(10.dp).testTag("spread").constrainAs(spread, SpreadConstraint(left, right)))
                // starts on the guideline
                Box(Modifier.size(10.dp).testTag("chained").constrainAs(chained, ChainStartConstraint(guide)))
                // sits 6dp under left, centred on the guideline
                Box(Modifier.size(10.dp).testTag("below").constrainAs(below) { EdgeConstraintBlock(guide, left, 6f, 1).invoke(this) })
            }
        }
        fun box(tag: String) = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot
        // Converts dp to pixels with the density captured in composition.
        val px = { dp: Float -> dp * density }
        // 300 - 20 - 8 = 272dp: right's start less the 8dp gap.
        assertEquals(px(300f - 20f - 8f), box("offset").right, 0.5f)
        // left ends at 20dp and the 4dp gap gives 24. At the other end, 280 - 4 = 276dp.
        assertEquals(px(24f), box("spread").left, 0.5f)
        assertEquals(px(300f - 20f - 4f), box("spread").right, 0.5f)
        assertEquals(px(40f), box("chained").left, 0.5f)
        // The top is left's bottom at 20dp plus 6dp, giving 26dp. Centred on the 40dp guideline,
        // the 10dp box spans 35 to 45dp.
        assertEquals(px(26f), box("below").top, 0.5f)
        assertEquals(px(35f), box("below").left, 0.5f)
    }
}
