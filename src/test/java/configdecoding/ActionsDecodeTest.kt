/*
 * Checks how the Action serializer decodes call-to-action JSON. The type key picks the subclass,
 * the nested action object becomes a NavigationTarget, and text is required.
 */
package configdecoding

import actions.Action
import actions.AddAction
import actions.SystemAction
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import navigation.NavigationTarget
import org.junit.Assert.assertEquals
import org.junit.Test

class ActionsDecodeTest {

    @Test
    fun callToActionListDecodes() {
        // add-preferences maps to AddAction and system maps to SystemAction, and the order of the
        // list is kept.
        val list = appJson.decodeFromString(ListSerializer(Action.serializer()), """
            [{"type":"add-preferences","action":{"url":"/preferences/teams"},"text":"Add teams"},
             {"type":"system","action":{"url":"/settings/notifications"},"text":"Open settings"}]
        """)
        assertEquals(
            listOf(
                AddAction(NavigationTarget("/preferences/teams"), "Add teams"),
                SystemAction(NavigationTarget("/settings/notifications"), "Open settings"),
            ),
            list,
        )
    }

    /**
     * Without text, decoding throws MissingFieldException even though type and action are present.
     */
    @Test(expected = MissingFieldException::class)
    fun actionWithoutTextFails() {
        appJson.decodeFromString(Action.serializer(), """{"type":"system","action":{"url":"/x"}}""")
    }
}
