package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Decorator
import com.sky.sport.common.domain.screen.TagThemeName
import com.sky.sport.common.domain.screen.TagThemes
import com.sky.sport.common.domain.screen.TagType
import composeui.host
import composeui.nodes
import tilesandtables.AppThemed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Tile tags: a badge is announced by its text alone, and significance tags are padded 6dp each side where category tags are not. */
@RunWith(RobolectricTestRunner::class)
class TagBadgeTest {
    @After fun stop() { stopKoin() }

    @Test fun badgeIsAnnouncedByItsTextAndSignificanceTagsArePadded() {
        val activity = host {
            AppThemed {
                Column {
                    TagBadge(Decorator.Tag("BREAKING", TagThemes(TagThemeName.SignificanceBreaking), TagType.Significance), Modifier.testTag("significance"))
                    TagBadge(Decorator.Tag("BREAKING", TagThemes(TagThemeName.CategoryDark), TagType.Category), Modifier.testTag("category"))
                }
            }
        }
        val all = nodes(activity)
        fun node(tag: String) = all.first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // The badge's own semantics replace its children's: it is announced by its description, without text.
        val badge = node("significance")
        assertEquals(listOf("BREAKING"), badge.config.getOrNull(SemanticsProperties.ContentDescription))
        // Merged as a screen reader reads it, the badge holds no text of its children.
        assertTrue(mergedNodes(activity).single { it.id == badge.id }.config.getOrNull(SemanticsProperties.Text) == null)
        val density = activity.resources.displayMetrics.density
        assertEquals(12f * density, node("significance").boundsInRoot.width - node("category").boundsInRoot.width, 0.5f)
    }
}

/** The semantics tree as accessibility services see it, children merged into their parents. */
private fun mergedNodes(activity: androidx.activity.ComponentActivity): List<androidx.compose.ui.semantics.SemanticsNode> {
    fun roots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> = when (view) {
        is androidx.compose.ui.node.RootForTest -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }
    val out = mutableListOf<androidx.compose.ui.semantics.SemanticsNode>()
    fun walk(n: androidx.compose.ui.semantics.SemanticsNode) { out += n; n.children.forEach { walk(it) } }
    roots(activity.window.decorView).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
    return out
}
