/*
 * Replays the carousel grid block inside the app theme with a header and five loaded tiles,
 * recording the load and tap callbacks. Only four tiles are drawn, so the block caps how many
 * tiles it shows. The load callback receives the grid itself, and a tap arrives wrapped with the
 * tile's position.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.carousel.Carousel
import app.carousel.CarouselGridLambda
import com.sky.sport.common.domain.screen.CarouselBody
import com.sky.sport.common.domain.screen.CarouselClose
import com.sky.sport.common.domain.screen.CarouselHeader
import com.sky.sport.common.domain.screen.CarouselLayout
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.common.domain.screen.ContentCarouselSkeleton
import com.sky.sport.config.domain.ImageCropsConfig
import composeui.click
import composeui.host
import composeui.idle
import composeui.texts
import tilesandtables.AppThemed
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState

/** The carousel grid's restart block replays the grid: loaded tiles up to its rows of columns, a tap passed on. */
@RunWith(RobolectricTestRunner::class)
class CarouselGridLambdaTest {
    @After fun stop() = stopKoin()

    @Test fun loadedGridShowsItsRowsAndPassesATapOn() {
        val tapped = mutableListOf<Any?>()
        val loads = mutableListOf<Any?>()
        val grid = Component.CarouselGrid(Component.CarouselGrid.Header("Highlights"))
        // Five tiles, one more than the grid draws.
        val tiles = (1..5).map { Component.Tile("Tile $it", Component.Link.Webview("http://127.0.0.1/$it")) }
        val replay = CarouselGridLambda(
            2f, ContentCarouselSkeleton(CarouselLayout(), 3, CarouselHeader(), CarouselBody(), CarouselClose()),
            ConfigState.Success(tiles), grid, Component.Tile.CarouselTileType.NONE, ImageCropsConfig("http://127.0.0.1/crops"),
            { tile: Any? -> tapped += tile }, 2, Modifier, PaddingValues(), { _: Any? -> }, { _: Any? -> }, { g: Any? -> loads += g }, 0, 0, 0,
        )
        val activity = host { AppThemed { replay.invoke(currentComposer, 0) } }
        idle()
        assertEquals(listOf("Highlights", "Tile 1", "Tile 2", "Tile 3", "Tile 4"), texts(activity))
        // The load callback gets the grid object, exactly once by the time of the check.
        assertEquals(listOf<Any?>(grid), loads)
        click(activity, "Tile 3")
        // Taps arrive as Carousel(tile, index); "Tile 3" is index 2 in the list.
        assertEquals(listOf<Any?>(Carousel(tiles[2], 2)), tapped)
    }
}
