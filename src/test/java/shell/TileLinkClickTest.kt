/*
 * Drives NavigationClickHandler.handleClick with four kinds of tile link against a real NavHost
 * inside a Robolectric activity. After each click it checks the tracker's route predicates and the
 * values decoded from the current back-stack entry. The AnalyticsTracker is taken from the global
 * Koin context, so a Koin application must already be running when the test starts, and stopKoin
 * after the test clears it for the next one. The controller exists only after composition has run,
 * so it is attached to the tracker after the looper is idled. All clicks land on one back stack,
 * and each one must invoke the dismiss callback once.
 */
package shell

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.navigation6.AnalyticsTracker
import app.navigation8.isOttLiveStreamRoute
import app.navigation8.isVideoDestinationRoute
import app.navigation8.isWebRoute
import app.routes.VideoDestination
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.destinations.domain.WebDestination
import com.sky.sport.group.destinations.domain.WebLinkDestination
import navigation.LiveStreamRoutes
import navigation2.NavigationClickHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Tile-link clicks: video, web view, web link and a live-stream link reach their destinations. */
@RunWith(RobolectricTestRunner::class)
class TileLinkClickTest {
    /**
     * Stops the global Koin application so the next test can start its own.
     */
    @After fun stop() { stopKoin() }

    @Test fun linksOpenTheirDestinations() {
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        // The shell's nav host on a resumed activity, so the current entry is resumed as on a
        // tile click.
        lateinit var controller: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            controller = rememberNavController()
            NavHost(controller, startDestination = "home") {
                composable("home") {}
                composable<VideoDestination> {}
                composable<WebDestination> {}
                composable<WebLinkDestination> {}
                composable(LiveStreamRoutes.route) {}
            }
        }
        // Runs pending main-looper work so composition has assigned the lateinit controller;
        // reading it earlier would throw.
        shadowOf(Looper.getMainLooper()).idle()
        navigator.attachController(controller)
        // Each of the four clicks below adds one, so the last check expects 4.
        var dismissed = 0
        // Every click passes the title "Match day" and nulls for the two other arguments. It then
        // idles the looper so the navigation has settled before the assertions read the back
        // stack.
        fun click(link: Component.Link) {
            NavigationClickHandler.handleClick("Match day", link, navigator, null, null) { dismissed++ }
            shadowOf(Looper.getMainLooper()).idle()
        }

        click(Component.Link.Video(videoId = "v1", accountId = "a1"))
        assertTrue(navigator.isVideoDestinationRoute())
        // toRoute decodes the type-safe VideoDestination back from the entry, which shows that the
        // link's videoId reached the route.
        assertEquals("v1", controller.currentBackStackEntry!!.toRoute<VideoDestination>().videoId)

        click(Component.Link.Webview("https://example.com/page"))
        assertTrue(navigator.isWebRoute())
        assertEquals("https://example.com/page", controller.currentBackStackEntry!!.toRoute<WebDestination>().url)

        click(Component.Link.WebLink("https://example.com/link"))
        // No route predicate is asserted for a WebLink, so only the decoded url is checked.
        assertEquals("https://example.com/link", controller.currentBackStackEntry!!.toRoute<WebLinkDestination>().url)

        click(Component.Link.OttLiveStream(channelId = "c7", channelName = "Main Event"))
        assertTrue(navigator.isOttLiveStreamRoute())
        // The live-stream destination is a string route, so its values are read from the entry's
        // argument bundle rather than through toRoute. The title passed to handleClick arrives as
        // liveTallaLorTitle.
        val args = controller.currentBackStackEntry!!.arguments!!
        assertEquals("c7", args.getString("channelId"))
        assertEquals("Main Event", args.getString("channelName"))
        assertEquals("Match day", args.getString("liveTallaLorTitle"))
        // One dismissal per click means every one of the four links ran the callback.
        assertEquals(4, dismissed)
    }
}
