/*
 * Builds a DeepLinkRouter over a two-tab bottom nav and checks the routes, deep-link map and route
 * lookups it derives. Home holds a top nav with News and Scores, and Video is a plain screen. The
 * first test checks the routes getDeepLinks derives from the tree and the identifier-to-route map
 * it writes into the DeepLinkConfig. The second test checks how a route maps back to a tab index,
 * a content and a start route, including unknown routes. Each test fills the RouteSource's items
 * before building the router and calls getDeepLinks before any lookup.
 */
package shell

import app.navigation4.ScreenLink
import app.navigation4.TopNav
import config.DeepLinkConfig
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation.SelectedTabIndexDestinations
import navigation2.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tabs2.RouteSource

/** Deep links: routes built from the bottom-nav tree, a route resolved to its tab and content. */
class DeepLinkRouterTest {
    private fun solid(c: String) = """{"type":"solid","color":"$c"}"""
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    private fun theme(c: String) =
        """{"backgroundColor":${solid(c)},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
    private val topThemes =
        """{"light":{"backgroundColor":${solid("#FFFFFF")},"lineColor":"#CCCCCC"},"dark":{"backgroundColor":${solid("#000000")},"text":$text}}"""

    /**
     * This is internal so other tests in the package can reuse it through a new instance of this
     * class. Both bottom items carry a deeplinkIdentifier, home and video, which become the keys
     * of the deep-link map.
     */
    internal val config = """
        {"type":"bottomNav","theme":{"light":${theme("#FFFFFF")},"dark":${theme("#000000")}},"items":[
          {"text":"Home","icon":"home","header":{"type":"logo"},"deeplinkIdentifier":"home",
           "content":{"type":"topNav","theme":$topThemes,"items":[
             {"text":"News","content":{"type":"screen","url":"/news"}},
             {"text":"Scores","content":{"type":"screen","url":"/scores"}}]}},
          {"text":"Video","icon":"video","header":{"type":"logo"},"deeplinkIdentifier":"video",
           "content":{"type":"screen","url":"/video"}}]}
    """

    /**
     * Shared by router() and the getStartRoute assertion, which reads the same items back from it.
     */
    private val source = RouteSource()

    private fun router(deepLinks: DeepLinkConfig): DeepLinkRouter {
        // Each call decodes the config again and overwrites the source's items before the router
        // is built over them.
        source.items = (navJson.decodeFromString(NavNode.serializer(), config) as BottomNav).items
        return DeepLinkRouter(deepLinks, source)
    }

    @Test
    fun routesAreBuiltFromTheTreeAndDeepLinksMapToThem() {
        val deepLinks = DeepLinkConfig()
        val destinations = router(deepLinks).getDeepLinks()
        assertEquals(
            listOf("Home-News", "Home-News-News", "Home-News-Scores", "Video"),
            destinations.map { it.route }.distinct(),
        )
        // Each identifier maps to its tab's first route, so home points at Home-News rather than
        // at a deeper tab.
        assertEquals(mapOf("home" to "Home-News", "video" to "Video"), deepLinks.deepLinks)
        assertTrue(deepLinks.initialized)
    }

    @Test
    fun aRouteResolvesToItsTabAndContent() {
        val router = router(DeepLinkConfig())
        router.getDeepLinks()
        // A route nested under Home's top nav still resolves to Home's index, 0.
        assertEquals(0, router.findItemIndex("Home-News-Scores"))
        assertEquals(1, router.findItemIndex("Video"))
        // An unknown route selects the first tab.
        assertEquals(0, router.findItemIndex("Elsewhere"))
        // Tab 0 is selected here with no destinations. The same value and -1 are passed to every
        // resolveDestination call below.
        val none = SelectedTabIndexDestinations(0, emptyList())
        // A route for a screen tab resolves to that tab's ScreenLink, whose url is the config's
        // /video.
        assertEquals("/video", (router.resolveDestination("Video", none, -1) as ScreenLink).url)
        // A route inside Home resolves to Home's whole TopNav, not to the Scores screen.
        assertTrue(router.resolveDestination("Home-News-Scores", none, -1) is TopNav)
        // An unknown route shows the first tab's content; the start route is the first tab's.
        assertTrue(router.resolveDestination("Elsewhere", none, -1) is TopNav)
        assertEquals("Home-News", router.getStartRoute(source.items))
    }
}
