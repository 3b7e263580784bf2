/*
 * Builds one nested bottom navigation document from small JSON helpers and decodes it with
 * navJson. This covers bottom, top, chip-group and menu navigation, picking a theme by dark mode,
 * and a full round trip. Further tests decode a list of link types, a button action that opens a
 * modal, a push payload and a deep link, and show which missing fields or unknown type values
 * fail. A second class checks decoding of app.welvazo.theme.Themes.
 */
package configdecoding

import actions.Action
import actions.ButtonAction
import app.navigation4.ActionOption
import app.navigation4.ActionType
import app.navigation4.AppLink
import app.navigation4.BottomNavItem
import app.navigation4.Browser
import app.navigation4.ChipGroupNav
import app.navigation4.Content
import app.navigation4.InternalWebLink
import app.navigation4.Menu
import app.navigation4.ScreenLink
import app.navigation4.SystemAction
import app.navigation4.SystemNavigationItem
import app.navigation4.TopNav
import app.navigation4.WebLink
import com.sky.sport.common.domain.navigation.NavigationHeaderType
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import navigation.BottomNav
import navigation.NavNode
import org.junit.Assert.assertEquals
import org.junit.Test
import sport.common.domain.SolidBackgroundColor

class NavigationContentDecodeTest {

    /**
     * Wraps a color in the solid background object that every backgroundColor field here expects.
     */
    private fun solid(c: String) = """{"type":"solid","color":"$c"}"""
    /**
     * One shared text style with active and inactive color and weight, reused by both bottom
     * themes and by the dark top theme.
     */
    private val text = """{"activeColor":"#111111","inactiveColor":"#999999","activeWeight":"bold","inactiveWeight":"normal"}"""
    private fun bottomTheme(c: String) =
        """{"backgroundColor":${solid(c)},"icon":{"activeColor":"#111111","inactiveColor":"#999999"},"text":$text}"""
    /**
     * The light top theme has lineColor but no text, and the dark one has text but no lineColor,
     * so a test can tell which one was picked.
     */
    private val topThemes =
        """{"light":{"backgroundColor":${solid("#FFFFFF")},"lineColor":"#CCCCCC"},"dark":{"backgroundColor":${solid("#000000")},"text":$text}}"""

    /**
     * Two items. Home has a logo header and a top nav holding a screen link and a chip group. More
     * has a themed text header and a menu with one of each of four entry types.
     */
    private val bottomNav = """
        {"type":"bottomNav","theme":{"light":${bottomTheme("#FFFFFF")},"dark":${bottomTheme("#000000")}},
         "items":[
          {"text":"Home","icon":"home","header":{"type":"logo"},
           "content":{"type":"topNav","theme":$topThemes,
             "items":[{"text":"News","content":{"type":"screen","url":"/news"}},
                      {"text":"Scores","content":{"type":"chip-group","items":[
                         {"text":"Today","header":{"type":"text","text":"Today"},"analytics":{},
                          "content":{"type":"eventListScreen","url":"/events/today"}}]}}]}},
          {"text":"More","icon":"menu","header":{"type":"text","text":"More",
             "theme":{"light":{"backgroundColor":${solid("#FFFFFF")},"textColor":"#000000"},
                      "dark":{"backgroundColor":${solid("#000000")},"textColor":"#FFFFFF"}}},
           "content":{"type":"menu","theme":$topThemes,
             "items":[{"header":"Account","items":[
                {"type":"appLink","url":"app://settings","label":"Settings"},
                {"type":"system","action":"login","label":"Sign in"},
                {"type":"webview","url":"/help","label":"Help"},
                {"type":"browser","url":"https://example.com/terms","label":"Terms"}]}]}}]}
    """

    @Test
    fun bottomTopAndChipNavigationDecode() {
        // navJson is the Json taken from app.di, not this package's own appJson.
        val nav = navJson.decodeFromString(NavNode.serializer(), bottomNav) as BottomNav
        val home = nav.items[0]
        assertEquals(NavigationHeaderType.Logo, home.header.type)
        val top = home.content as TopNav
        // A screen link given only a url gets a default NavigationSlug and null for its other two
        // values.
        assertEquals(ScreenLink("/news", null, com.sky.sport.common.domain.navigation.NavigationSlug(), null), top.items[0].content)
        // single throws unless the chip group has exactly one item.
        val chip = (top.items[1].content as ChipGroupNav).items.single()
        assertEquals("Today", chip.header.text)
        // eventListScreen maps to EventListScreen, which keeps the chip's url.
        assertEquals("/events/today", (chip.content as app.navigation4.EventListScreen).url)
        assertEquals(SolidBackgroundColor("#000000"), nav.theme.dark.backgroundColor)
        // Re-encoding and decoding the whole tree must give an equal object, including nested
        // themes and menu entries.
        assertEquals(nav, navJson.decodeFromString(NavNode.serializer(), navJson.encodeToString(NavNode.serializer(), nav)))
    }

    @Test
    fun hamburgerMenuDecodes() {
        // items[1] is the More entry, and its content is the menu.
        val menu = (navJson.decodeFromString(NavNode.serializer(), bottomNav) as BottomNav).items[1].content as Menu
        val entries = menu.items.single().items
        // appLink maps to AppLink, system to SystemNavigationItem with action login as
        // SystemAction.Login, webview to DeepLinkLink and browser to Browser2.
        assertEquals(AppLink("app://settings", "Settings"), entries[0])
        assertEquals(SystemAction.Login, (entries[1] as SystemNavigationItem).action)
        // label() reads the label of any menu entry without a cast.
        assertEquals("Sign in", entries[1].label())
        assertEquals(app.navigation4.DeepLinkLink("/help", "Help"), entries[2])
        assertEquals(app.navigation4.Browser2("https://example.com/terms", "Terms"), entries[3])
    }

    @Test
    fun themesArePickedByDarkMode() {
        val items = (navJson.decodeFromString(NavNode.serializer(), bottomNav) as BottomNav).items
        val top = (items[0].content as TopNav).theme
        // currentTheme(false) picks the light theme, which is the only one with lineColor #CCCCCC.
        assertEquals("#CCCCCC", top.currentTheme(isDarkTheme = false).lineColor)
        // The dark top theme holds the shared text style, so activeWeight is bold; the !! throws
        // if that theme had no text.
        assertEquals("bold", top.currentTheme(isDarkTheme = true).text!!.activeWeight)
        // Only the More header has a theme, so this !! holds for items[1] but would throw for
        // Home.
        assertEquals("#FFFFFF", items[1].header.theme!!.currentTheme(isDarkTheme = true).textColor)
    }

    @Test
    fun linksDecode() {
        // In a Content list, webview maps to InternalWebLink and externalWebview to WebLink,
        // whereas in the menu webview maps to DeepLinkLink.
        val links = navJson.decodeFromString(ListSerializer(Content.serializer()), """
            [{"type":"screen","url":"/home"},{"type":"webview","url":"https://example.com/a"},
             {"type":"browser","url":"https://example.com/b"},{"type":"externalWebview","url":"https://example.com/c"}]
        """)
        assertEquals("/home", (links[0] as ScreenLink).url)
        assertEquals("https://example.com/a", (links[1] as InternalWebLink).url)
        assertEquals("https://example.com/b", (links[2] as Browser).url)
        assertEquals("https://example.com/c", (links[3] as WebLink).url)
    }

    @Test
    fun buttonActionWithModalDecodes() {
        // The button's action holds a content object that decodes as a modal with its own title,
        // body, theme and action list.
        val action = navJson.decodeFromString(Action.serializer(), """
            {"type":"button","text":"Sign in","action":{"content":{
              "title":{"text":"Welcome","theme":{"light":{"textColor":"#000000","fontWeight":"bold"},"dark":{"textColor":"#FFFFFF","fontWeight":"bold"}}},
              "body":{"text":"Sign in to go on","theme":{"light":{"textColor":"#000000","fontWeight":"normal"},"dark":{"textColor":"#FFFFFF","fontWeight":"normal"}}},
              "theme":{"light":{"backgroundColor":${solid("#FFFFFF")}},"dark":{"backgroundColor":${solid("#000000")}}},
              "actions":[{"text":"Sign in","type":"button","action":"signin"},{"text":"Not now","type":"dismiss"}]}}}
        """) as ButtonAction
        val modal = action.action.content
        assertEquals("Welcome", modal.title.text)
        // The action string signin maps to ActionOption.SignIn.
        assertEquals(ActionOption.SignIn, modal.actions[0]!!.action)
        // A dismiss entry decodes with no action value.
        assertEquals(ActionType.Dismiss, modal.actions[1]!!.type)
    }

    @Test
    fun pushPayloadDecodes() {
        // The payload sits under the hyphenated key notification-payload, and its type_id comes
        // back as typeId.
        val dto = navJson.decodeFromString(NotificationPayloadDto.serializer(),
            """{"notification-payload":{"id":"12","type_id":"article"}}""")
        assertEquals("article", dto.notificationPayload.typeId)
    }

    @Test(expected = MissingFieldException::class)
    fun deepLinkWithoutTargetFails() {
        // Only analytics is given, which throws MissingFieldException.
        navJson.decodeFromString(com.sky.sport.interfaces.data.dto.DeepLinkDto.serializer(), """{"analytics":{"contentType":"article"}}""")
    }

    @Test(expected = MissingFieldException::class)
    fun bottomNavItemWithoutHeaderFails() {
        // A bottom nav item with text, icon and content but no header throws
        // MissingFieldException, so header has no default.
        navJson.decodeFromString(BottomNavItem.serializer(), """{"text":"Home","icon":"home","content":{"type":"screen","url":"/"}}""")
    }

    @Test(expected = SerializationException::class)
    fun unknownContentTypeFails() {
        // sideDrawer is not a registered Content type, so decoding throws SerializationException.
        navJson.decodeFromString(Content.serializer(), """{"type":"sideDrawer","url":"/"}""")
    }
}

/**
 * Checks that the light and dark Themes decode with their optional text style and background
 * image, and that backgroundColor is required.
 */
class EventCentreThemesDecodeTest {

    @Test
    fun lightAndDarkThemesDecode() {
        val themes = navJson.decodeFromString(app.welvazo.theme.Themes.serializer(), """
            {"light":{"backgroundColor":{"type":"solid","color":"#FFFFFF"},"text":{"color":{"type":"solid","color":"#000000"},"font":"bold"}},
             "dark":{"backgroundColor":{"type":"solid","color":"#000000"},"backgroundImageUrl":"https://example.com/bg.png"}}
        """)
        // The text color is itself a solid color object, so it decodes to SolidBackgroundColor.
        assertEquals(SolidBackgroundColor("#000000"), themes.light.text!!.color)
        assertEquals("https://example.com/bg.png", themes.dark.backgroundImageUrl)
    }

    @Test(expected = MissingFieldException::class)
    fun themeWithoutBackgroundColorFails() {
        // Both themes give only a background image, and leaving out backgroundColor throws
        // MissingFieldException.
        navJson.decodeFromString(app.welvazo.theme.Themes.serializer(), """{"light":{"backgroundImageUrl":"x"},"dark":{"backgroundImageUrl":"y"}}""")
    }
}
