/*
 * Builds CarouselTileLambda in its two argument forms and hosts each one under AppThemed. The
 * state form draws tiles on Success, the skeleton on Loading and an error view on Error, and it
 * reports taps, retries and the grid load through callbacks. The web form takes a URL, a
 * navigation policy, a navigator and a TileState. It shows skeleton items while the state is
 * loading, then the web content, and calls its shown callback when that content appears.
 */
package carouselandcalendar

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.carousel.Carousel
import app.carousel.CarouselTileLambda
import app.screen.ScreenState
import app.ui.bindings.LoginNavigatorHost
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
import composeui.nodes
import composeui.texts
import tilesandtables.AppThemed
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import sport.common.domain.ConfigState
import tiles.SkeletonFactory
import ui.TileState
import web.WebViewNavigationPolicy

/** The carousel tile restart block replays the loading carousel (variant 0) and the web carousel tile (variant 1). */
@RunWith(RobolectricTestRunner::class)
class CarouselTileLambdaTest {
    @After fun stop() = stopKoin()

    private val skeleton = ContentCarouselSkeleton(CarouselLayout(), 3, CarouselHeader(), CarouselBody(), CarouselClose())
    private val grid = Component.CarouselGrid(Component.CarouselGrid.Header("Highlights"))

    /**
     * Test tags of every node, used to tell the skeleton, error and web views apart.
     */
    private fun tags(activity: androidx.activity.ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    /**
     * Only the state and the three recorders change between tests; skeleton, grid, tile type and
     * crops stay fixed.
     */
    private fun carousel(state: ConfigState<*>, tapped: MutableList<Any?>, retried: MutableList<Any?>, loads: MutableList<Any?>) =
        CarouselTileLambda(
            state, skeleton, grid, Component.Tile.CarouselTileType.NONE, ImageCropsConfig("http://127.0.0.1/crops"),
            { tile: Any? -> tapped += tile }, { failed: Any? -> retried += failed }, 4, { g: Any? -> loads += g }, 0,
        )

    @Test fun loadedCarouselShowsItsTilesAndPassesATapOn() {
        val tapped = mutableListOf<Any?>()
        val loads = mutableListOf<Any?>()
        val tiles = (1..3).map { Component.Tile("Tile $it", Component.Link.Webview("http://127.0.0.1/$it")) }
        val activity = host { AppThemed { carousel(ConfigState.Success(tiles), tapped, mutableListOf(), loads).invoke(currentComposer, 0) } }
        assertEquals(listOf("Tile 1", "Tile 2", "Tile 3"), texts(activity))
        assertEquals(listOf<Any?>(grid), loads)
        click(activity, "Tile 2")
        // "Tile 2" is wrapped with index 1, one less than its title number.
        assertEquals(listOf<Any?>(Carousel(tiles[1], 1)), tapped)
    }

    @Test fun loadingShowsTheSkeletonAndAFailureRetriesWithItsState() {
        // Loading draws the skeleton container, tagged CarouselSkeleton.
        val loading = host { AppThemed { carousel(ConfigState.Loading, mutableListOf(), mutableListOf(), mutableListOf()).invoke(currentComposer, 0) } }
        assertTrue("CarouselSkeleton" in tags(loading))

        val retried = mutableListOf<Any?>()
        // The retry callback must get this same failure state back when the error view is tapped.
        val failure = ConfigState.Error(IllegalStateException("offline"))
        val failed = host { AppThemed { carousel(failure, mutableListOf(), retried, mutableListOf()).invoke(currentComposer, 0) } }
        assertTrue("ErrorContent" in tags(failed))
        click(failed)
        assertEquals(listOf<Any?>(failure), retried)
    }

    /**
     * Reports Loaded and ignores loadUrl, so no navigation happens during the test.
     */
    private class Navigator : LoginNavigatorHost {
        override val screenState = MutableStateFlow<ScreenState>(ScreenState.Loaded)
        override fun loadUrl(url: String) = Unit
    }

    @Test fun webTileShowsItsSkeletonUntilThePageIsNoLongerLoading() {
        val shown = mutableListOf<String>()
        val tileState = TileState()
        val replay = CarouselTileLambda(
            "http://127.0.0.1/tile", WebViewNavigationPolicy("http://127.0.0.1", emptyList()), {}, Navigator(), Modifier,
            { shown += "shown" }, tileState, SkeletonFactory(skeleton), 0, 0,
        )
        val activity = host { AppThemed { replay.invoke(currentComposer, 0) } }
        // A new TileState is still loading, so only the skeleton item is drawn.
        assertTrue("CarouselSkeletonItem" in tags(activity))
        assertTrue("WebLinkContent" !in tags(activity))

        // Clearing isLoading triggers recomposition, and waiting until idle lets it finish before
        // the tags are read.
        tileState.isLoading = false
        idle()
        assertTrue("WebLinkContent" in tags(activity))
        assertTrue("CarouselSkeletonItem" !in tags(activity))
        // The shown callback has run exactly once by the time the web content is up.
        assertEquals(listOf("shown"), shown)
    }
}
