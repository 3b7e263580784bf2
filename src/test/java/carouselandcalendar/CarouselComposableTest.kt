/*
 * Builds CarouselComposable with an empty state holder, a three-item skeleton and an already
 * successful list of two tiles, then hosts it. After composition the holder must contain
 * CarouselState.Start, both titles must be shown, and tapping one must hand that Tile to the first
 * callback. The other two callbacks do nothing here.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.carousel.CarouselComposable
import app.carousel.CarouselState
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState
import webview.WebViewHandle

/** The content carousel moves its state to Start once composed, shows its loaded tiles and passes a tapped one on. */
@RunWith(RobolectricTestRunner::class)
class CarouselComposableTest {
    @After fun stop() = stopKoin()

    @Test fun startsAndShowsTheLoadedTiles() {
        val tapped = mutableListOf<Any?>()
        // Starts null so that the test can see the composable set it.
        val state = mutableStateOf<CarouselState?>(null)
        val tiles = listOf(
            Component.Tile("One", Component.Link.Webview("http://127.0.0.1/one")),
            Component.Tile("Two", Component.Link.Webview("http://127.0.0.1/two")),
        )
        // Argument order: padding, tap callback, two ignored callbacks, state holder, an int state
        // at 0, tile type, skeleton, crops config, modifier, loaded tiles and a fresh
        // WebViewHandle.
        val carousel = CarouselComposable(
            PaddingValues(), { tile: Any? -> tapped += tile }, { _: Any? -> }, { _: Any? -> },
            state, mutableIntStateOf(0), Component.Tile.CarouselTileType.WEB_CAROUSEL,
            ContentCarouselSkeleton(CarouselLayout(), 3, CarouselHeader(), CarouselBody(), CarouselClose()),
            ImageCropsConfig("http://127.0.0.1/crops"), Modifier, ConfigState.Success(tiles), WebViewHandle(),
        )
        val activity = host { carousel.invoke(currentComposer, 0) }
        // Waits until idle so that work started by composition, such as setting the state, has
        // run.
        idle()
        assertEquals(CarouselState.Start, state.value)
        assertEquals(listOf("One", "Two"), texts(activity))
        click(activity, "Two")
        // The bare Tile is passed on, not wrapped with its index as the grid and tile blocks do.
        assertEquals(listOf(tiles[1]), tapped)
    }
}
