/*
 * Lays out six 40dp boxes, one per layout id the ControlsConstraintSet positions, inside a 400 by
 * 300 dp ConstraintLayout. The mdpi qualifier makes one dp one pixel, so the bounds read back
 * through each box's test tag can be compared with plain numbers. The seven margins passed in are
 * checked only through the distances the assertions name.
 */
package composeui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import app.settings.ControlsConstraintSet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h300dp-mdpi")
class ControlsConstraintSetTest {
    @After fun stop() { stopKoin() }

    @Test fun controlsSitAroundPlayAndIconsAtTheEnd() {
        val ids = listOf("play", "fastForward", "share", "captions", "pictureInPicture", "fullScreenButton")
        val set = ControlsConstraintSet(10.dp, 16.dp, 8.dp, 24.dp, 4.dp, 6.dp, 12.dp)
        val activity = host {
            ConstraintLayout(ConstraintSet { set(this) }, Modifier.size(400.dp, 300.dp)) {
                ids.forEach { Box(Modifier.layoutId(it).testTag(it).size(40.dp)) }
            }
        }
        // Maps each test tag to its node's bounds; getValue throws if a tagged box is missing.
        val bounds = nodes(activity).mapNotNull { n -> n.config.getOrNull(SemanticsProperties.TestTag)?.let { it to n.boundsInRoot } }.toMap()
        val play = bounds.getValue("play")
        // Half of the 300 px height is 150; less half the 40 px box gives a top of 130.
        assertEquals(130f, play.top)                                    // centred on the half-height guideline
        assertEquals(play.right + 24f, bounds.getValue("fastForward").left) // rewindMargin after play
        assertEquals(400f - 8f, bounds.getValue("fullScreenButton").right) // icon chain ends shareMargin from the end
        // Equal edges mean the two icons touch with no margin between them.
        assertEquals(bounds.getValue("pictureInPicture").right, bounds.getValue("fullScreenButton").left)
        // A bottom of 300 puts share on the layout's bottom edge.
        assertEquals(300f, bounds.getValue("share").bottom)
    }
}
