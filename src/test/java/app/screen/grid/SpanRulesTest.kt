/*
 * Lays out a fixed four-column lazy grid 200 px wide and measures how many pixels each item gets,
 * to check TileSpanProvider and FixedSpanProvider. The advert and two tiles go through
 * TileSpanProvider with tile span 4 and fallback 0, then the first item goes again through
 * FixedSpanProvider(2). Each item records its measured width in widths under its own key, and the
 * map is read once the main looper has idled.
 */
package app.screen.grid

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.screen.Component
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config

/**
 * With mdpi one dp is one pixel, so the 200 dp box is 200 px wide and each of the four columns is
 * 50 px.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "mdpi")
class SpanRulesTest {
    @After fun stop() { stopKoin() }

    @Test
    fun advertsAndFullWidthItemsTakeTheTileSpanOthersAtLeastOneCell() {
        val doc = """[
          {"type":"advertisement","title":"Ad","adUnit":"unit-1"},
          {"type":"tile","title":"Goals","link":{"type":"webview","url":"https://127.0.0.1/w"}},
          {"type":"tile","title":"Clips","link":{"type":"webview","url":"https://127.0.0.1/c"}}
        ]"""
        // Each array entry decodes to a Component chosen by its type tag.
        val items = Json { ignoreUnknownKeys = true }.decodeFromString(ListSerializer(Component.serializer()), doc)
        val widths = mutableMapOf<String, Int>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            Box(Modifier.width(200.dp)) {
                // Four columns of 50 px; the fallback span 0 counts as one cell.
                LazyVerticalGrid(GridCells.Fixed(4)) {
                    // The advert at index 0 takes tileSpan, all four cells or 200 px, while each
                    // tile is expected to get one cell, 50 px.
                    val spans = TileSpanProvider(tileSpan = 4, fallbackSpan = 0)
                    // The provider's result is cast to GridItemSpan, so any other return type
                    // would fail with ClassCastException during layout.
                    itemsIndexed(items, span = { i, c -> spans(this, i, c) as GridItemSpan }) { i, _ ->
                        Box(Modifier.fillMaxWidth().height(10.dp).onGloballyPositioned { widths["tile$i"] = it.size.width })
                    }
                    // Two of the four columns, so the fixed item is expected at 100 px.
                    val fixed = FixedSpanProvider(2)
                    itemsIndexed(items.take(1), span = { i, c -> fixed(this, i, c) as GridItemSpan }) { _, _ ->
                        Box(Modifier.fillMaxWidth().height(10.dp).onGloballyPositioned { widths["fixed"] = it.size.width })
                    }
                }
            }
        }
        // Idling the main looper runs composition, layout and the positioning callbacks before
        // widths is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle()

        // Map equality also checks that exactly these four keyed items were laid out.
        assertEquals(mapOf("tile0" to 200, "tile1" to 50, "tile2" to 50, "fixed" to 100), widths)
    }
}
