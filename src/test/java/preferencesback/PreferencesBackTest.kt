/*
 * Serves a front screen whose preferences rail holds an entity button and an add button, starts
 * the app and finds the rail by its test tag. The test invokes the first click action found under
 * the rail and waits for a preference title from the prefs page. It then presses back through the
 * activity's dispatcher and waits for the rail to return, checking that no error text is shown.
 */
package preferencesback

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sun.net.httpserver.HttpServer
import shell.layOut
import shell.serveConfig
import shell.serveJson
import shell.startMain
import shell.waitUntil
import composeui.idle
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress

/** The preferences page opened from a served rail, then the activity's back: the rail's screen shows again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreferencesBackTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * A getter, so the port is read from the running server each time a URL is built.
     */
    private val base get() = "http://127.0.0.1:${server.address.port}"

    @After fun stop() {
        server.stop(0)
        stopKoin()
    }

    @Test fun backFromThePreferencesPageShowsTheRailAgain() {
        val solid = """{"type":"solid","color":"#FFFFFF"}"""
        val theme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},
            "text":{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}}"""
        server.serveConfig("""{"type":"bottomNav","theme":{"light":$theme,"dark":$theme},"items":[
            {"text":"Front","icon":"home","header":{"type":"logo"},"content":{"type":"screen","url":"$base/front"}}]}""")
        server.serveJson("/front") { 200 to """{"components":[{"type":"preferences-rail","contentDescription":"My teams","components":[
            {"type":"entity-button","id":"1","title":"Wigan","header":{"type":"text","text":"Wigan"},"content":{"type":"screen","url":"$base/wigan"}},
            {"type":"entity-icon-button","icon":"add","content":{"url":"$base/prefs"}}]}]}""" }
        server.serveJson("/prefs") { 200 to """{"options":{"defaultScreen":"setup-preferences:home","postUrl":"$base/save"},
            "screens":[{"type":"setup-preferences:home","items":[
            {"type":"entity-button-preference","id":"7","title":"Arsenal"},{"type":"entity-button-preference","id":"8","title":"Chelsea"}]}]}""" }
        val activity = startMain(server)
        // Looked up again on each call, because nodes read before a navigation would not reflect
        // the screen shown after it.
        fun rail() = nodes(activity).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "PreferencesRailComponent1" }
        waitUntil { layOut(activity.window.decorView); rail() != null }
        // Returns the node's own click action if it has one, otherwise the first one found
        // depth-first among its children. Which button gets clicked therefore depends on the order
        // of the buttons in the semantics tree.
        fun clickAction(node: SemanticsNode): (() -> Boolean)? =
            node.config.getOrNull(SemanticsActions.OnClick)?.action ?: node.children.firstNotNullOfOrNull { clickAction(it) }
        clickAction(rail()!!)!!.invoke()
        idle()
        waitUntil { layOut(activity.window.decorView); "Chelsea" in texts(activity) }
        // The wait above is not asserted on its own; this check fails with the texts on screen as
        // its message.
        assertTrue(texts(activity).toString(), "Chelsea" in texts(activity))

        // Going through the dispatcher runs the back callbacks the screens registered, as a system
        // back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { layOut(activity.window.decorView); rail() != null }
        // The absence of the error text also rules out the rail's screen coming back in a failed
        // state.
        assertTrue(texts(activity).toString(), rail() != null && "Something went wrong" !in texts(activity))
    }
}
