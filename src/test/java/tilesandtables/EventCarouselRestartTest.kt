/*
 * Constructs a CarouselTileFunction2 for a two-tile web carousel at index 1, with a selection
 * callback and an intent callback, and invokes it as a composable inside a test host. It checks
 * that only the second tile is drawn, that it is reported shown once, and that a tap on it arrives
 * as Carousel(tile, 1).
 */
package tilesandtables

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.currentComposer
import app.carousel.Carousel
import app.carousel.CarouselRowIntent
import app.tallalor.CarouselTileFunction2
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.config.domain.ImageCropsConfig
import composeui.click
import composeui.host
import composeui.idle
import composeui.texts
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The event screen's carousel restart block replays the carousel item it holds, reports it shown and passes a tap on. */
@RunWith(RobolectricTestRunner::class)
class EventCarouselRestartTest {
    @After fun stop() { stopKoin() }

    @Test fun replaysTheCarouselItem() {
        val tiles = persistentListOf<Component>(
            Component.Tile("One", Component.Link.Webview("http://127.0.0.1/one")),
            Component.Tile("Two", Component.Link.Webview("http://127.0.0.1/two")),
        )
        val selected = mutableListOf<Carousel>()
        val intents = mutableListOf<CarouselRowIntent>()
        // Index 1 is what picks "Two" out of the two tiles, and the trailing 0 is passed as it
        // stands.
        val restart = CarouselTileFunction2(
            tiles, 1, Component.Tile.CarouselTileType.WEB_CAROUSEL, LazyListState(), ImageCropsConfig("http://127.0.0.1/crops"),
            { carousel: Carousel -> selected += carousel }, { intent: CarouselRowIntent -> intents += intent }, 0,
        )
        // invoke(currentComposer, 0) runs the block as a composable from inside the host's
        // content.
        val activity = host { restart.invoke(currentComposer, 0) }
        idle()
        assertEquals(listOf("Two"), texts(activity))
        // Exactly one ItemShown is reported, carrying the same index and tile.
        assertEquals(listOf<CarouselRowIntent>(CarouselRowIntent.ItemShown(1, tiles[1])), intents)
        click(activity, "Two")
        // The selection callback receives the tile paired with its index.
        assertEquals(listOf(Carousel(tiles[1], 1)), selected)
    }
}
