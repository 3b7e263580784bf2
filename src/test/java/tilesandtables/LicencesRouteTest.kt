/*
 * Decodes a bottom-nav JSON whose single "More" tab holds a menu with two system entries, hands
 * its items to a RouteSource, and reads back the deep links a DeepLinkRouter builds from them. Of
 * these, only the licences entry should come back as a SystemLink route, and its route string is
 * the text root, the tab text and the entry label joined by hyphens.
 */
package tilesandtables

import app.navigation4.SystemLink
import config.DeepLinkConfig
import configdecoding.navJson
import navigation.BottomNav
import navigation.NavNode
import navigation2.DeepLinkRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import tabs2.RouteSource

/** The menu's open-source licences entry becomes a route of the nav graph; other system entries give none. */
class LicencesRouteTest {
    private val solid = """{"type":"solid","color":"#FFFFFF"}"""
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    private val tabTheme = """{"backgroundColor":$solid,"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
    private val menuTheme = """{"light":{"backgroundColor":$solid,"lineColor":"#CCCCCC"},"dark":{"backgroundColor":$solid,"text":$text}}"""
    /**
     * Only the items reach the router; the theme strings are spliced in through templates to
     * complete the bottomNav object.
     */
    private val navigation = """
        {"type":"bottomNav","theme":{"light":$tabTheme,"dark":$tabTheme},"items":[
          {"text":"More","icon":"more","header":{"type":"logo"},
           "content":{"type":"menu","theme":$menuTheme,"items":[
              {"header":"About","items":[
                 {"type":"system","action":"open_source_licences","label":"Licences"},
                 {"type":"system","action":"login","label":"Sign in"}]}]}}]}
    """

    @Test fun licencesEntryIsTheOnlySystemRoute() {
        // The cast assumes the "bottomNav" type decodes to BottomNav, and RouteSource receives
        // only its items list.
        val source = RouteSource().apply { items = (navJson.decodeFromString(NavNode.serializer(), navigation) as BottomNav).items }
        val systemRoutes = DeepLinkRouter(DeepLinkConfig(), source).getDeepLinks().filter { it.item is SystemLink }
        assertEquals(listOf("Licences"), systemRoutes.map { (it.item as SystemLink).label })
        // The route joins root, the tab text "More" and the entry label "Licences" with hyphens.
        assertEquals("root-More-Licences", systemRoutes.single().route)
    }
}
