/*
 * Decodes a carousel-grid with a header and three webview tiles, using a Json that falls back to
 * Unknown for unknown components and links. It composes carouselGrid in the composeui host under
 * AppThemed, then checks the shown texts, the tagged nodes' vertical positions and the tap
 * callback.
 */
package app.carousel

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import composeui.click
import composeui.host
import composeui.nodes
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A carousel grid from a screen document: its title above its tiles, two to a row on a phone, and a tap selects a tile. */
@RunWith(RobolectricTestRunner::class)
class CarouselGridTest {
    @After fun stop() { stopKoin() }

    private val json = Json {
        serializersModule = SerializersModule {
            polymorphicDefaultDeserializer(Component::class) { Component.Unknown.serializer() }
            polymorphicDefaultDeserializer(Component.Link::class) { Component.Link.Unknown.serializer() }
        }
        ignoreUnknownKeys = true
    }

    /**
     * The cast fails at construction if "carousel-grid" does not decode to Component.CarouselGrid,
     * so every test needs that mapping.
     */
    private val grid = json.decodeFromString(
        Component.serializer(),
        """{"type":"carousel-grid","header":{"title":"More to watch"},"items":[
          {"type":"tile","title":"Goals","link":{"type":"webview","url":"https://127.0.0.1/a"}},
          {"type":"tile","title":"Clips","link":{"type":"webview","url":"https://127.0.0.1/b"}},
          {"type":"tile","title":"Replays","link":{"type":"webview","url":"https://127.0.0.1/c"}}
        ]}""",
    ) as Component.CarouselGrid

    @Test fun gridShowsItsTitleAndTilesInRowsAndSelectsATappedTile() {
        val selected = mutableListOf<Carousel>()
        val activity = host {
            AppThemed {
                // The 3 is the grid's index; the tile type is NONE, and every selection is
                // appended, so the final check also shows that one tap gives exactly one callback.
                carouselGrid(grid, Component.Tile.CarouselTileType.NONE, ImageCropsConfig("https://127.0.0.1/crops"), { selected += it }, 3, Modifier)
            }
        }
        assertTrue(texts(activity).containsAll(listOf("More to watch", "Goals", "Clips", "Replays")))
        // Takes the first node carrying the tag anywhere in the tree and returns its top edge in
        // root pixels; a missing tag throws NoSuchElementException.
        fun top(tag: String) = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot.top
        // The title is tagged with the grid's index; the first two tiles share a row and the third starts the next.
        assertTrue(top("CarouselGridComponentTitle3") < top("CarouselGridTile3_0"))
        // A 0.5 pixel tolerance absorbs rounding in the float bounds.
        assertEquals(top("CarouselGridTile3_0"), top("CarouselGridTile3_1"), 0.5f)
        assertTrue(top("CarouselGridTile3_2") > top("CarouselGridTile3_0"))

        click(activity, "Replays")
        // The selection pairs the tapped item with its position in items, which is 2 for the third
        // tile.
        assertEquals(listOf(Carousel(grid.items[2], 2)), selected)
    }
}
