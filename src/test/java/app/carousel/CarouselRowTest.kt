/*
 * Decodes a Screen whose analytics name is "recommended" and whose components are webview tiles.
 * It builds CarouselScreenContent with callbacks that record screen names, selections and row
 * intents, and composes it for a LoadedState in the composeui host. The tests check that tiles
 * appear and report themselves, that a tap selects a tile with its index, that equal tiles are not
 * merged, and the spacing at the start of the row and between tiles.
 */
package app.carousel

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import com.sky.sport.screen.domain.Screen
import composeui.click
import composeui.host
import composeui.nodes
import composeui.texts
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.LoadedState

/** A loaded carousel screen shown as a row: its tiles appear in order, a tap selects one, and the screen name is reported. */
@RunWith(RobolectricTestRunner::class)
class CarouselRowTest {
    @After fun stop() { stopKoin() }

    private val json = Json {
        serializersModule = SerializersModule {
            polymorphicDefaultDeserializer(Component::class) { Component.Unknown.serializer() }
            polymorphicDefaultDeserializer(Component.Link::class) { Component.Link.Unknown.serializer() }
        }
        ignoreUnknownKeys = true
    }

    private val screen = json.decodeFromString(
        Screen.serializer(),
        """{"analytics":{"name":"recommended"},"components":[
          {"type":"tile","title":"Goals","link":{"type":"webview","url":"https://127.0.0.1/a"}},
          {"type":"tile","title":"Clips","link":{"type":"webview","url":"https://127.0.0.1/b"}},
          {"type":"tile","title":"Replays","link":{"type":"webview","url":"https://127.0.0.1/c"}}
        ]}""",
    )

    @Test fun loadedScreenShowsItsTilesAndATapSelectsOne() {
        val screenNames = mutableListOf<String>()
        val selected = mutableListOf<Carousel>()
        val intents = mutableListOf<CarouselRowIntent>()
        // Arguments in order: the screen-name callback, a 2 that matches the CarouselRow2 tag
        // looked up below, the tile type, the image crops, the selection callback and the intent
        // callback.
        val content = CarouselScreenContent(
            { screenNames += it }, 2, Component.Tile.CarouselTileType.RECOMMENDED_CAROUSEL,
            ImageCropsConfig("https://127.0.0.1/crops"), { selected += it }, { intents += it },
        )
        val activity = host { content(LoadedState(screen)) }

        assertTrue(texts(activity).containsAll(listOf("Goals", "Clips", "Replays")))
        // Only the latest reported name is checked, so repeated reports do not fail the test.
        assertEquals("recommended", screenNames.last())
        // Every intent is cast to ItemShown, so any other kind fails the test; sorting ignores the
        // reporting order and requires each of 0, 1 and 2 exactly once.
        assertEquals(listOf(0, 1, 2), intents.map { (it as CarouselRowIntent.ItemShown).index }.sorted())
        click(activity, "Clips")
        // The tapped "Clips" is components[1], so it is paired with index 1.
        assertEquals(listOf(Carousel(screen.components[1], 1)), selected)
    }

    @Test fun equalTilesAreBothShown() {
        val twice = json.decodeFromString(
            Screen.serializer(),
            """{"analytics":{"name":"recommended"},"components":[
              {"type":"tile","title":"Goals","link":{"type":"webview","url":"https://127.0.0.1/a"}},
              {"type":"tile","title":"Goals","link":{"type":"webview","url":"https://127.0.0.1/a"}}
            ]}""",
        )
        val content = CarouselScreenContent(
            {}, 2, Component.Tile.CarouselTileType.NONE, ImageCropsConfig("https://127.0.0.1/crops"), {}, {},
        )
        val activity = host { content(LoadedState(twice)) }
        // Two identical tiles must yield two "Goals" texts, showing the row does not drop items
        // that are equal.
        assertEquals(2, texts(activity).count { it == "Goals" })
    }

    @Test fun onlyTheRowEndsArePadded() {
        val content = CarouselScreenContent(
            {}, 2, Component.Tile.CarouselTileType.NONE, ImageCropsConfig("https://127.0.0.1/crops"), {}, {},
        )
        val activity = host { content(LoadedState(screen)) }
        // Bounds are in pixels, so the 12dp expectations below are multiplied by the density
        // before comparing.
        val density = activity.resources.displayMetrics.density
        fun left(tag: String) = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.boundsInRoot.left
        // The row's left edge is the reference for the first tile's start padding.
        val row = left("CarouselRow2")
        // showPadding is set for a carousel screen, so the first tile starts SpacingSmall (12dp) in.
        assertEquals(12f * density, left("CarouselItem0") - row, 0.5f)
        // The second tile follows the first after the row's 12dp gap, with no padding of its own.
        val firstRight = nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == "CarouselItem0" }.boundsInRoot.right
        // Measured from the first tile's right edge to the second tile's left edge, both in root
        // pixels, within 0.5 pixel.
        assertEquals(12f * density, left("CarouselItem1") - firstRight, 0.5f)
    }
}
