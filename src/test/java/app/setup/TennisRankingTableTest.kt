/*
 * Decodes a two-row tennis ranking table, draws it under AppThemed in a Robolectric activity and
 * collects the content description of every row node. roots walks the view tree to find the
 * Compose roots, and rows walks each root's unmerged semantics tree depth-first, so the
 * descriptions come out in row order. The first row supplies an audio description and the second
 * does not.
 */
package app.setup

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Component
import tilesandtables.AppThemed
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** A tennis ranking table decoded from a screen document and drawn under the app theme. */
@RunWith(RobolectricTestRunner::class)
class TennisRankingTableTest {
    /**
     * Koin is stopped after each test.
     */
    @After fun stop() { stopKoin() }

    /**
     * Recurses through view groups because a Compose root can sit below the decor view; views that
     * are neither kind yield nothing.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    // Each row clears its texts' semantics and is announced by one description.
    private fun rows(node: SemanticsNode): List<String> =
        (if (node.config.getOrNull(SemanticsProperties.TestTag) == "SportsRankingRow")
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        else emptyList()) + node.children.flatMap { rows(it) }

    @Test fun eachRowIsAnnouncedOnceByItsDescription() {
        val table = Json { ignoreUnknownKeys = true }.decodeFromString(Component.serializer(), """
          {"type":"tennis-ranking-table","rows":[
            {"points":"9000","player":"First Player","position":"1","audioDescription":"Ranked first, First Player"},
            {"points":"8500","player":"Second Player","position":"2"}]}""") as Component.TallaLor.TennisRankingTable

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppThemed { TennisRankingTable(table) } }
        // Idling the main looper lets composition finish before the semantics are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree keeps each node separate, so every row's description is read from its
        // own tagged node.
        val shown = roots(activity.window.decorView).flatMap { rows(it.semanticsOwner.unmergedRootSemanticsNode) }

        assertEquals(
            // Without an audio description the row is read as rank, player and points.
            listOf("Ranked first, First Player", "2 Second Player 8500"),
            shown
        )
    }
}
