/*
 * Opens the preferences page by handling an entity button whose screen link points at the local
 * server's /prefs JSON. It focuses the page's search field through its semantics, then sends a
 * real down and up touch on the Popular text and checks that the field loses focus. A semantic
 * action can give focus, but the tap has to go through the Compose root view's dispatchTouchEvent,
 * so the test finds that view by walking the view tree.
 */
package inlineplayerandsnackbar

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sky.sport.common.domain.screen.Component
import com.sun.net.httpserver.HttpServer
import app.home.handleEntityButtonClick
import app.navigation6.AnalyticsTracker
import shell.DeepLinkRouterTest
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitFor
import shell.waitUntil
import composeui.nodes
import composeui.texts
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the start, the preferences page's search field loses its focus on a tap elsewhere on the page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchFieldFocusTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun aTapOutsideTheSearchFieldClearsItsFocus() {
        server.serveConfig(DeepLinkRouterTest().config)
        // The default screen is the manage screen, and the onboarding screen carries the Popular
        // prompt with one team; the test waits until that Popular text appears.
        server.serveJson("/prefs") {
            200 to """{"options":{"defaultScreen":"setup-preferences:manage","postUrl":"http://127.0.0.1/save"},"screens":[
              {"type":"setup-preferences:manage","analytics":{"pageTemplate":"manage"},"content":{"header":{},
               "body":{"items":[{"type":"setup-preferences:manage:following","title":"Following","data":[],
                                 "button":{"action":{"url":"app://add"},"text":"Add more"}}]},"footer":{}}},
              {"type":"onboarding","content":{"body":{"items":[
               {"type":"setup-preferences:select:popular","text":"Popular","data":[{"id":"9","title":"Fulham"}]}]},"footer":{"items":[]}}}]}"""
        }
        val activity = startMain(server)
        waitFor(activity, "Video")
        // The ScreenLink points at the server's /prefs path, so handling the button loads the
        // preferences JSON served above.
        val button = Component.EntityIconButton("search", "Find a team", Component.EntityIconButton.ScreenLink("http://127.0.0.1:${server.address.port}/prefs"))
        // Only the button and the tracker are passed; the other arguments are null.
        activity.runOnUiThread { handleEntityButtonClick(null, null, button, GlobalContext.get().get<AnalyticsTracker>(), null) }
        val root = activity.window.decorView
        assertTrue(texts(activity).toString(), waitUntil { layOut(root); "Popular" in texts(activity) })
        // Looked up again on each call; single fails if the tag is missing or appears more than
        // once.
        val field = { nodes(activity).single { it.config.getOrNull(SemanticsProperties.TestTag) == "PreferencesSearchField" } }
        field().config[SemanticsActions.RequestFocus].action!!.invoke()
        // Focus shows in the semantics only after the next layout, so the test polls.
        assertTrue(waitUntil { layOut(root); field().config.getOrNull(SemanticsProperties.Focused) == true })

        // A tap on the prompt's text, outside the field.
        val at = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Popular" } == true }.boundsInRoot.center
        // Depth-first search for views implementing RootForTest, which stops descending in a
        // branch at the first such view.
        fun roots(v: View): List<View> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList()
        val compose = roots(root).first()
        val now = SystemClock.uptimeMillis()
        // Both events share the same down time, and the up event comes 10 ms later at the same
        // point, making a short tap.
        compose.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        compose.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, at.x, at.y, 0))
        // Focused must read false rather than null, so the field must still exist but no longer
        // hold focus.
        assertTrue(waitUntil { layOut(root); field().config.getOrNull(SemanticsProperties.Focused) == false })
    }
}
