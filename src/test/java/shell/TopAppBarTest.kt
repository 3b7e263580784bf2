/*
 * Decodes a two-item bottom navigation from inline JSON, registers each item's header with
 * TopAppBarStateManagerImpl and checks which header findHeaderByRoute returns for several routes.
 * A second test checks the visibility manager's hidden flag. Headers are registered on
 * TopAppBarStateManagerImpl itself rather than on an instance.
 */
package shell

import app.navigation4.NavigationHeader
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import com.sky.sport.common.presentation.TopAppBarStateManagerImpl
import com.sky.sport.common.presentation.TopAppBarVisibilityStateManagerImpl
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The top app bar: the header shown for a route, and whether the bar is shown. */
class TopAppBarTest {
    /**
     * Builds a solid-background JSON fragment for a colour string; theme uses it for both the
     * light and the dark background.
     */
    private fun solid(c: String) = """{"type":"solid","color":"$c"}"""
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    private fun theme(c: String) =
        """{"backgroundColor":${solid(c)},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""

    /**
     * "Headlines" has a logo header and "Results" a text header. Both items point at screen urls
     * that this test never fetches.
     */
    private val config = """
        {"type":"bottomNav","theme":{"light":${theme("#FFFFFF")},"dark":${theme("#000000")}},"items":[
          {"text":"Headlines","icon":"home","header":{"type":"logo"},"content":{"type":"screen","url":"/home"}},
          {"text":"Results","icon":"scores","header":{"type":"text","text":"Results"},"content":{"type":"screen","url":"/scores"}}]}
    """

    @Test
    fun eachRouteGetsTheHeaderOfItsBottomItem() {
        val items = (navJson.decodeFromString(NavNode.serializer(), config) as BottomNav).items
        // Each header is keyed by its item's text, which is what the routes below are matched
        // against, for example the "Results" prefix of "Results-Today-Live".
        items.forEach { TopAppBarStateManagerImpl.updateHeaders(it.text, it.header) }

        // A nested route ("Item-Tab-...") takes the header of its bottom item.
        assertEquals(
            NavigationHeader(NavigationHeaderType.Text, "Results"),
            TopAppBarStateManagerImpl.findHeaderByRoute("Results-Today-Live", isHomeRoute = false, arguments = ""),
        )
        // A route equal to an item's text, with the home flag off, gets that item's own header.
        assertEquals(NavigationHeaderType.Logo, TopAppBarStateManagerImpl.findHeaderByRoute("Headlines", false, "").type)
        // The home route shows the logo, and a route with no header registered a plain text header.
        assertEquals(NavigationHeaderType.Logo, TopAppBarStateManagerImpl.findHeaderByRoute("Results", true, "").type)
        assertEquals(NavigationHeader(NavigationHeaderType.Text), TopAppBarStateManagerImpl.findHeaderByRoute("Nowhere", false, ""))
    }

    @Test
    fun theBarIsShownUntilHidden() {
        val visibility = TopAppBarVisibilityStateManagerImpl()
        // A new manager starts with hidden false. hide and show change the flow's value
        // synchronously, so it can be read right after each call.
        assertFalse(visibility.topBarHiddenStateFlow.value)
        visibility.hide()
        assertTrue(visibility.topBarHiddenStateFlow.value)
        visibility.show()
        assertFalse(visibility.topBarHiddenStateFlow.value)
    }
}
