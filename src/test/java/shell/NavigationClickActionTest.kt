/*
 * Builds a ComponentActivity whose NavHost has a string "home" route and a typed WebDestination
 * route, and attaches its controller to the navigator from Koin. It then invokes
 * NavigationClickAction for a modal link and a webview link, idling the main looper after each.
 * The modal link must reach only the modal callback, leaving the route at "home" and the dismiss
 * counter at 0. The webview link must put a WebDestination with its url on top of the back stack
 * and call dismiss once. A recording ErrorLogger shows that both clicks were logged.
 */
package shell

import actions.Action
import actions.ButtonAction
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import app.home.NavigationClickAction
import app.logging.ErrorLogger
import app.navigation4.ModalContent
import app.navigation6.AnalyticsTracker
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.destinations.domain.WebDestination
import configdecoding.navJson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tile's click action (app.home.NavigationClickAction): every click is logged; a modal link hands
 * its content to the modal callback and navigates nowhere; other links go through the navigator.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationClickActionTest {
    /**
     * Clears the global Koin context after each test.
     */
    @After fun stop() { stopKoin() }

    /**
     * An ErrorLogger that keeps only log messages, in call order; the error and switch members do
     * nothing.
     */
    private class Logs : ErrorLogger {
        val lines = mutableListOf<String>()
        override fun log(msg: String) { lines += msg }
        override fun recordError(throwable: Throwable) {}
        override fun enable() {}
        override fun disable() {}
        override fun restore() {}
        override val isEnabled: Boolean get() = true
    }

    @Test fun modalLinksOpenTheModalAndOtherLinksNavigate() {
        val navigator = GlobalContext.get().get<AnalyticsTracker>()
        lateinit var controller: NavHostController
        // setup() takes the activity to resumed, and setContent supplies the NavHost. The
        // controller is assigned only once composition runs.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            controller = rememberNavController()
            NavHost(controller, startDestination = "home") {
                composable("home") {}
                composable<WebDestination> {}
            }
        }
        // Idling the main looper runs the first composition. Without it, controller is still
        // unassigned and the lateinit read below throws.
        shadowOf(Looper.getMainLooper()).idle()
        navigator.attachController(controller)
        val logs = Logs()
        val modals = mutableListOf<Any?>()
        var dismissed = 0
        fun click(link: Component.Link) {
            // The arguments are the logger, the title, the link, the modal callback, the
            // navigator, two nulls and the dismiss callback. Idling after each call lets a
            // navigation reach the back stack before the asserts.
            NavigationClickAction(logs, "Match day", link, { content: Any? -> modals.add(content) }, navigator, null, null, { dismissed++ }).invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // A real ModalContent decoded from config JSON, so the callback can be checked for
        // receiving this very object.
        val content = modalContent()
        click(Component.Link.Modal(content))
        assertEquals(listOf<Any?>(content), modals)
        // A modal link does not move the navigator off the start route.
        assertEquals("home", navigator.currentRoute)
        assertEquals(0, dismissed)

        val page = Component.Link.Webview("https://example.com/page")
        click(page)
        // toRoute decodes the top entry's typed arguments, proving the webview link became a
        // WebDestination carrying the same url.
        assertEquals("https://example.com/page", controller.currentBackStackEntry!!.toRoute<WebDestination>().url)
        assertEquals(1, modals.size)
        assertEquals(1, dismissed)
        // The first line, from the modal click, is checked only by prefix. The second line is
        // exact: title, a space, a newline, a space, then the link's toString.
        assertTrue(logs.lines[0].startsWith("Navigation click: Match day"))
        assertEquals("Navigation click: Match day \n $page", logs.lines[1])
    }
}

/**
 * Builds the JSON for a solid background of colour c, which is spliced into the light and dark
 * themes of modalContent.
 */
private fun solid(c: String) = """{"type":"solid","color":"$c"}"""

/** A modal (a sign-in prompt) as the navigation config gives it. */
internal fun modalContent(): ModalContent = (navJson.decodeFromString(Action.serializer(), """
    {"type":"button","text":"Sign in","action":{"content":{
      "title":{"text":"Welcome","theme":{"light":{"textColor":"#000000","fontWeight":"bold"},"dark":{"textColor":"#FFFFFF","fontWeight":"bold"}}},
      "body":{"text":"Sign in to go on","theme":{"light":{"textColor":"#000000","fontWeight":"normal"},"dark":{"textColor":"#FFFFFF","fontWeight":"normal"}}},
      "theme":{"light":{"backgroundColor":${solid("#FFFFFF")}},"dark":{"backgroundColor":${solid("#000000")}}},
      "actions":[{"text":"Not now","type":"dismiss"}]}}}
""") as ButtonAction).action.content
