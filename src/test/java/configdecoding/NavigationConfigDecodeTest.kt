/*
 * Checks polymorphic NavNode decoding of a force-upgrade dialog and decoding of the notification
 * menu content. The shared forceUpgrade JSON has a themed title, a plain body and one action link.
 * It is decoded, checked field by field and round-tripped. The other tests show which fields are
 * required and that an unknown type value throws SerializationException.
 */
package configdecoding

import app.navigation4.NotificationContent
import app.navigation4.NotificationData
import app.navigation4.NotificationTitleType
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import navigation.ForceUpgrade
import navigation.Link
import navigation.NavNode
import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationConfigDecodeTest {

    /**
     * Only the title has a light and a dark theme, and the body has none, which the test reads
     * back as a null theme.
     */
    private val forceUpgrade = """
        {"type":"forceUpgrade",
         "title":{"text":"Update needed","theme":{"light":{"fontWeight":"bold","textColor":"#000000"},
                                                  "dark":{"fontWeight":"bold","textColor":"#FFFFFF"}}},
         "body":{"text":"Please update the app"},
         "actions":[{"type":"actionlink","text":"Update","url":"https://127.0.0.1/store"}]}
    """

    @Test
    fun forceUpgradeDialogWithActionLinkDecodesAndEncodesBack() {
        // The type value forceUpgrade selects ForceUpgrade; the cast throws if another subclass
        // were picked.
        val node = appJson.decodeFromString(NavNode.serializer(), forceUpgrade) as ForceUpgrade
        assertEquals("Update needed", node.title.text)
        assertEquals("#FFFFFF", node.title.theme!!.dark.textColor)
        assertEquals(null, node.body.theme)
        // The actionlink entry decodes to a Link built from its text and url.
        assertEquals(listOf(Link("Update", "https://127.0.0.1/store")), node.actions)
        val again = appJson.decodeFromString(NavNode.serializer(), appJson.encodeToString(NavNode.serializer(), node))
        // Equality after encode and decode shows that no field is lost or renamed on the way out.
        assertEquals(node, again)
    }

    @Test(expected = MissingFieldException::class)
    fun forceUpgradeWithoutActionsFails() {
        // actions has no default, so leaving it out throws MissingFieldException.
        appJson.decodeFromString(NavNode.serializer(), """{"type":"forceUpgrade","title":{"text":"a"},"body":{"text":"b"}}""")
    }

    @Test(expected = SerializationException::class)
    fun unknownNavigationNodeTypeFails() {
        // sideNav is not a registered NavNode type, so decoding throws SerializationException.
        appJson.decodeFromString(NavNode.serializer(), """{"type":"sideNav","items":[]}""")
    }

    @Test
    fun notificationMenuDecodes() {
        val content = appJson.decodeFromString(NotificationContent.serializer(), """
            {"header":{"items":[{"type":"notifications:title","text":"Alerts"},
                                {"type":"notifications:subtitle","text":"Pick your sports"}]},
             "body":{"items":[{"type":"notifications:sports","text":"Sports",
                "data":[{"text":"Football","tag":"football","icon":{"light":"l.png","dark":"d.png"},
                         "contentDescription":{"enabled":"Football on","disabled":"Football off"}}]}]}}
        """)
        // notifications:subtitle, the second header item, maps to NotificationTitleType.SUBTITLE.
        assertEquals(NotificationTitleType.SUBTITLE, content.header.items[1].type)
        val sports = content.body.items.single()
        assertEquals(NotificationData.NotificationDataType.SPORTS, sports.type)
        val item = sports.data.single()
        assertEquals("football", item.tag)
        // isEnabled is not in the JSON, yet it reads true.
        assertEquals(true, item.isEnabled)
        assertEquals("Football off", item.contentDescription.disabled)
    }

    @Test(expected = SerializationException::class)
    fun notificationTitleOfUnknownTypeFails() {
        appJson.decodeFromString(NotificationContent.serializer(),
            """{"header":{"items":[{"type":"notifications:footer","text":"x"}]},"body":{"items":[]}}""")
    }
}
