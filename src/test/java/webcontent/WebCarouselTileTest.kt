/*
 * Hosts WebCarouselTile with a LoginViewModel whose loader records each URL and returns Loading
 * and then two webview tiles. The ConfigSource flow drives it: nothing is requested until the
 * config succeeds with the carousel URL. Then the tiles render and the first one is loaded through
 * the navigator. Clicking a tile starts a transition on ArticleAnalyticsViewModel and loads its
 * URL, and a later Loading config keeps the tiles on screen.
 */
package webcontent

import app.auth.DefaultAuthSession
import app.config.ConfigSource
import app.screen.ScreenState
import app.transition.TransitionPhase
import app.ui.bindings.LoginNavigatorHost
import app.viewmodel.ArticleAnalyticsViewModel
import app.viewmodel.LoginViewModel
import app.webview2.WebCarouselTile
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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sport.common.domain.ConfigState

/** The web carousel: LoginViewModel loads the configured screen's tiles; a tile click loads its page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebCarouselTileTest {
    /**
     * Records every URL passed to loadUrl and always reports a loaded screen state.
     */
    private class Navigator : LoginNavigatorHost {
        val loaded = mutableListOf<String>()
        override val screenState = MutableStateFlow<ScreenState>(ScreenState.Loaded)
        override fun loadUrl(url: String) { loaded += url }
    }

    @Test fun tilesComeFromTheConfiguredScreenAndAClickLoadsTheTilePage() {
        val requested = mutableListOf<String>()
        val configSource = ConfigSource()
        // The second argument is the loader LoginViewModel calls with the screen URL; its flow
        // emits Loading before the two tiles.
        val viewModel = LoginViewModel(configSource, { url ->
            requested += url
            flowOf(ConfigState.Loading, ConfigState.Success(listOf(
                Component.Tile("One", Component.Link.Webview("http://127.0.0.1/one")),
                Component.Tile("Two", Component.Link.Webview("http://127.0.0.1/two")),
            )))
        }, DefaultAuthSession())
        val navigator = Navigator()
        val webState = ArticleAnalyticsViewModel()
        val activity = host {
            WebCarouselTile(navigator, webState, viewModel,
                ContentCarouselSkeleton(CarouselLayout(), 3, CarouselHeader(), CarouselBody(), CarouselClose()),
                ImageCropsConfig("http://127.0.0.1/crops"))
        }
        // Nothing loads before the config names the screen.
        assertEquals(emptyList<String>(), requested)
        assertTrue("One" !in texts(activity))

        // A successful config names the carousel URL, which triggers the one load.
        configSource.config.value = ConfigState.Success("http://127.0.0.1/carousel")
        idle()
        assertEquals(listOf("http://127.0.0.1/carousel"), requested)
        assertTrue(texts(activity).containsAll(listOf("One", "Two")))
        // The first tile shown is selected while nothing else is.
        assertEquals(listOf("http://127.0.0.1/one"), navigator.loaded)

        // The click starts the transition and loads the tile's webview URL through the navigator.
        click(activity, "Two")
        assertEquals(TransitionPhase.Start, webState.transitionPhase.value)
        assertEquals("http://127.0.0.1/two", navigator.loaded.last())

        // A config reloading later keeps the tiles already loaded.
        configSource.config.value = ConfigState.Loading
        // idle lets the carousel react to Loading before the check that the tiles remain.
        idle()
        assertTrue(texts(activity).containsAll(listOf("One", "Two")))
    }
}
