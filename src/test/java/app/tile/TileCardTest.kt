package app.tile

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Component
import composeui.host
import composeui.texts
import tilesandtables.AppThemed
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tile card: picture with its label, and the title beside it, announced as one. */
@RunWith(RobolectricTestRunner::class)
class TileCardTest {
    // Each test's application starts the app's graph again.
    @After fun stop() = stopKoin()

    /** What accessibility reads: the merged tree's texts and descriptions. */
    private fun announced(view: View): List<String> {
        fun roots(v: View): List<RootForTest> = when (v) {
            is RootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            out += n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
            n.children.forEach { walk(it) }
        }
        roots(view).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    @Test fun cardIsAnnouncedOnlyByItsDescription() {
        val activity = host {
            AppThemed {
                TileCard(
                    title = "Cup final report",
                    layout = Component.Tile.Layout.Inline,
                    chipItems = null,
                    labelText = "Live",
                    labelVisible = true,
                    contentDescription = "Cup final report, live",
                    imageUrl = "http://127.0.0.1/none.jpg",
                    imageCropsConfig = null,
                    modifier = Modifier,
                )
            }
        }
        // The title, label and picture are cleared from the tree; only the card's description is read.
        assertEquals(listOf("Cup final report, live"), announced(activity.window.decorView))
        // They are drawn all the same: title, label and its icon.
        assertEquals(listOf("Cup final report, live", "", "Live", "Cup final report"), texts(activity))
    }

    @Test fun bodyShowsTheTitleInTheLayoutsStyle() {
        val activity = host {
            AppThemed { TileBody("Cup final report", Component.Tile.Layout.Hero, chipItems = null, modifier = Modifier, showChips = true) }
        }
        assertEquals(listOf("Cup final report"), texts(activity))
    }
}
