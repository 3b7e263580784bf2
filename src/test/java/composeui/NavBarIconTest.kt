/*
 * Decodes a bottom navigation config with navJson and gives its items to the Koin-provided route
 * source and bottom-nav repository. It builds a TabNavigator from Koin objects and composes the
 * shell screen through SportScreenLambda. After 500 ms of frames, the test draws the decor view
 * into a bitmap. For each item, it collects which of pure red or pure green appear inside that
 * item's clickable node's bounds. The config makes the icons' active colour red and inactive
 * colour green, so those two pixels show which state each item's icon was drawn in.
 */
package composeui

import com.sky.sport.navigation.domain.BottomNavRepository
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation6.AnalyticsTracker
import app.state3.BooleanStateGate
import app.ui.bindings.SportScreenLambda
import com.sky.sport.group.ui.ui.SkyGlobal
import com.sky.sport.navigation.useCase.SelectedChipNavUseCase
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation.NavigationState
import navigation2.DeepLinkRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import tabs2.RouteSource
import tabs2.TabNavigator
import tabs2.TabState

/**
 * The shell's bottom navigation draws each item's named icon (navitems.ItemIcon): the selected
 * item in the theme's active icon colour, the others in the inactive one; an unknown name draws none.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NavBarIconTest {
    @After fun stop() { stopKoin() }

    /**
     * Text colours are greys, distinct from pure red and green, so labels never count as icon
     * pixels.
     */
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    /**
     * Light and dark themes differ only in background, so the icon colours checked are the same in
     * either mode.
     */
    private fun theme(background: String) =
        """{"backgroundColor":{"type":"solid","color":"$background"},"icon":{"activeColor":"#FF0000","inactiveColor":"#00FF00"},"text":$text}"""
    /**
     * Three items with logo headers and screen links; the third names the icon the test expects to
     * draw nothing.
     */
    private val config = """
        {"type":"bottomNav","theme":{"light":${theme("#FFFFFF")},"dark":${theme("#000000")}},"items":[
          {"text":"Home","icon":"home","header":{"type":"logo"},"content":{"type":"screen","url":"/home"}},
          {"text":"Scores","icon":"scores","header":{"type":"logo"},"content":{"type":"screen","url":"/scores"}},
          {"text":"Video","icon":"video","header":{"type":"logo"},"content":{"type":"screen","url":"/video"}}]}
    """

    @Test fun eachItemDrawsItsIconInItsStateColour() {
        val koin = GlobalContext.get()
        // The cast fails if the decoded node is not a BottomNav.
        val bottomNav = navJson.decodeFromString(NavNode.serializer(), config) as BottomNav
        // Both the route source and the repository are filled before host composes the screen.
        koin.get<RouteSource>().items = bottomNav.items
        koin.get<BottomNavRepository>().initBottomNav(bottomNav)
        val router = koin.get<DeepLinkRouter>()
        val navigator = koin.get<AnalyticsTracker>()
        val tabs = TabNavigator(router, TabState(router, koin.get()), koin.get<SelectedChipNavUseCase>(), navigator)
        val activity = host {
            // SportScreenLambda returns a composable function, which is invoked in place with the
            // current composer.
            SkyGlobal { SportScreenLambda(
                NavigationState(), null, null, null, BooleanStateGate(), router, null, null, null, null, navigator, null, null,
                LocalLifecycleOwner.current, bottomNav, tabs, { _: Any? -> }, {}, 1,
            ).invoke(currentComposer, 0) }
        }
        // Runs 31 slices of 16 ms, 496 ms, so the shell settles before it is drawn.
        advance(500)

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The pure colours each bottom item's area holds (its clickable node's bounds).
        fun coloursOf(label: String): Set<Int> {
            fun has(n: SemanticsNode): Boolean =
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || n.children.any { has(it) }
            // Takes the first clickable node holding the label itself or in a descendant; first
            // throws if no item shows that label.
            val item = nodes(activity).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && has(n) }
            // Window bounds match bitmap coordinates because the decor view is drawn from the
            // window's origin.
            val bounds = item.boundsInWindow
            val found = mutableSetOf<Int>()
            // Scans every pixel in the item's bounds and keeps only exact red or exact green, so
            // anti-aliased pixels blended with the background are ignored.
            for (x in bounds.left.toInt() until bounds.right.toInt()) for (y in bounds.top.toInt() until bounds.bottom.toInt()) {
                val pixel = bitmap.getPixel(x, y)
                if (pixel == Color.RED || pixel == Color.GREEN) found += pixel
            }
            return found
        }
        // Home is the start route: selected, so red; Scores is not, so green; Video names no icon.
        assertEquals(setOf(Color.RED), coloursOf("Home"))
        assertEquals(setOf(Color.GREEN), coloursOf("Scores"))
        // An empty set means neither icon colour appears anywhere in that item's area.
        assertEquals(emptySet<Int>(), coloursOf("Video"))
    }
}
