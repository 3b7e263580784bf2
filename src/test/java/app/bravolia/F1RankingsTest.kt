/*
 * Decodes a two-component screen document into F1 constructor and driver ranking components, maps
 * their rows to UiModels, and composes the constructor table, its rows and a driver row in a bare
 * ComponentActivity under AppThemed. It then reads back every text and content description from
 * the semantics tree. The Json module falls back to Component.Unknown for unknown types and
 * ignores unknown keys. roots finds the Compose view roots under the decor view, and words
 * flattens a node's texts, descriptions and children depth-first.
 */
package app.bravolia

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.UiModels
import tilesandtables.AppThemed
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows

/** F1 constructor and driver standings decoded from a screen document and drawn under the app theme. */
@RunWith(RobolectricTestRunner::class)
class F1RankingsTest {
    @After fun stop() { stopKoin() }

    private val json = Json {
        serializersModule = SerializersModule {
            polymorphicDefaultDeserializer(Component::class) { Component.Unknown.serializer() }
        }
        ignoreUnknownKeys = true
    }

    /**
     * A Compose root is returned as a leaf without recursing, so only view groups are searched
     * through.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun words(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            node.children.flatMap { words(it) }

    @Test fun standingsShowHeaderLastUpdatedAndRows() {
        val doc = """[
          {"type":"f1-constructor-rankings","lastUpdated":{"label":"Updated","date":"1 March"},
           "header":{"name":"Pos","team":"Team","points":"Pts"},
           "rows":[{"points":"120","team":"Red Team","position":"1"},{"points":"98","team":"Blue Team","position":"2"}]},
          {"type":"f1-driver-rankings","rows":[{"points":"25","position":"1","teamName":"Red Team","driver":{"name":"A. Driver"}}]}
        ]"""
        val list = json.decodeFromString(ListSerializer(Component.serializer()), doc)
        val constructors = list[0] as Component.TallaLor.F1ConstructorRankings
        val drivers = list[1] as Component.TallaLor.F1DriverRankings
        // lastIndex flags the final row: with two rows, i = 0 gives false and i = 1 gives true.
        // Each row's list position is passed as its index.
        val constructorRows = constructors.rows.mapIndexed { i, r ->
            UiModels.ConstructorRankings(i == constructors.rows.lastIndex, i, r.points, r.team, r.audioDescription, r.position)
        }
        // The single driver row is passed true and index 0, as it is both the first and the last
        // row.
        val driverRow = drivers.rows[0].let { UiModels.DriverRankings(true, 0, it.points, it.position, it.teamName, it.audioDescription, it.driver) }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppThemed {
                Column {
                    renderConstructorTable(constructors)
                    constructorRows.forEach { renderConstructorRankings(it) }
                    // driverRankingsComposable returns a composable lambda, which is invoked in
                    // place here.
                    driverRankingsComposable(driverRow)()
                }
            }
        }
        // Idling the main looper lets composition and layout run before the semantics are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree is read, so a row's own description and its child texts are all listed
        // separately.
        val shown = roots(activity.window.decorView).flatMap { words(it.semanticsOwner.unmergedRootSemanticsNode) }

        // The filter keeps entries that contain a space and end in a digit: "Red Team 120" passes,
        // while "1 March" ends in a letter and "120" has no space.
        assertTrue(shown.containsAll(listOf("Updated", "1 March", "Team", "Pts", "Red Team", "120", "A. Driver", "25")))
        // Each row is announced as one description: name, then points.
        assertEquals(listOf("Red Team 120", "Blue Team 98", "A. Driver 25"), shown.filter { " " in it && it.last().isDigit() })
    }

    @Test fun constructorTableWithoutLastUpdatedDecodesWithDefaultHeader() {
        // Only type and rows are given, so lastUpdated decodes to null and header to the Header
        // constructor's defaults.
        val table = json.decodeFromString(Component.serializer(), """{"type":"f1-constructor-rankings","rows":[]}""") as Component.TallaLor.F1ConstructorRankings
        assertEquals(null, table.lastUpdated)
        assertEquals(Component.TallaLor.F1ConstructorRankings.Header(), table.header)
    }
}
