/*
 * Parses in-app message JSON with PageLayout and SharedHelpers.parseMessage and checks the typed
 * results. Each case builds a JsonValue from a literal string. PageLayout takes the map form,
 * while parseMessage takes the JsonValue itself. The cases cover a pager with three gesture kinds,
 * the defaults when optional keys are missing, and the errors for an unknown gesture type and an
 * unknown message source.
 */
package consentandpush

import app.inapp.layout.PageLayout
import app.shared.SharedHelpers
import gesture.ButtonKind
import gesture.DirectionGesture
import gesture.GestureDirection
import gesture.GestureLocation
import gesture.LocationGesture
import gesture.TapGesture
import json.JsonException
import json.JsonValue
import message.Behavior
import message.Source
import messagedisplay.DisplayType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The in-app pager layout and message JSON readers (PageLayout and SharedHelpers' parsers). */
@RunWith(RobolectricTestRunner::class)
class InAppJsonParsingTest {
    @After fun stop() { stopKoin() }

    /**
     * Reads a literal as a JSON object map, the form PageLayout's constructor takes.
     */
    private fun map(json: String) = JsonValue.parseString(json).optMap()

    @Test fun aPagerLayoutReadsItsItemsSwipeFlagAndGestures() {
        val layout = PageLayout(map("""
            {"type":"pager","items":[{"identifier":"page-1"},{"identifier":"page-2"}],"disable_swipe":true,
             "gestures":[
               {"type":"tap","identifier":"tap-end","location":"END","behavior":{"behaviors":["pager_next_or_dismiss"]}},
               {"type":"Swipe","identifier":"swipe-up","direction":"up","behavior":{"behaviors":["dismiss"]}},
               {"type":"hold","identifier":"hold","press_behavior":{"behaviors":["pager_previous"]},"release_behavior":{"behaviors":["pager_next"]}}
             ]}
        """))
        assertEquals(2, layout.items.size)
        assertTrue(layout.disableSwipe)
        // Gestures come back in document order, so index 0 is the tap, 1 the swipe and 2 the hold.
        // The capitalised "Swipe" type still parses to a DirectionGesture.
        val gestures = layout.gestures as List<*>
        val tap = gestures[0] as LocationGesture
        assertEquals(GestureLocation.END, tap.location)
        assertEquals(listOf(ButtonKind.PAGER_NEXT_OR_DISMISS), tap.behavior.behaviors)
        assertEquals(GestureDirection.UP, (gestures[1] as DirectionGesture).direction)
        // The hold entry, with its press and release behaviours, is read as a TapGesture and keeps
        // its identifier.
        assertEquals("hold", (gestures[2] as TapGesture).identifier)
    }

    /**
     * With no disable_swipe and no gestures key, swipe stays enabled and gestures is null rather
     * than an empty list. An empty items array gives an empty list.
     */
    @Test fun swipeStaysOnAndGesturesAbsentWhenNotGiven() {
        val layout = PageLayout(map("""{"type":"pager","items":[]}"""))
        assertFalse(layout.disableSwipe)
        assertNull(layout.gestures)
        assertTrue(layout.items.isEmpty())
    }

    @Test fun anUnknownGestureTypeIsRejected() {
        assertThrows(IllegalArgumentException::class.java) {
            // Type "pinch" matches none of tap, swipe or hold, so the constructor throws
            // IllegalArgumentException.
            PageLayout(map("""{"type":"pager","items":[],"gestures":[{"type":"pinch","identifier":"p"}]}"""))
        }
    }

    @Test fun aMessageReadsItsDisplaySourceAndBehaviour() {
        val message = SharedHelpers.parseMessage(JsonValue.parseString("""
            {"name":"Welcome","display_type":"modal","display":{"body":{"text":"Hi"}},"source":"remote-data",
             "display_behavior":"immediate","reporting_enabled":true,"extra":{"campaign":"c1"}}
        """))
        assertEquals("Welcome", message.name)
        assertEquals(DisplayType.MODAL, message.display.type)
        assertEquals(Source.REMOTE_DATA, message.source)
        assertEquals(Behavior.IMMEDIATE, message.behavior)
        assertEquals(true, message.reportingEnabled)
        // extras keeps the extra object as JSON values, so the campaign is read back through
        // getString().
        assertEquals("c1", message.extras?.get("campaign")?.getString())
    }

    @Test fun aMessageWithAnUnknownSourceIsRejected() {
        val error = assertThrows(JsonException::class.java) {
            SharedHelpers.parseMessage(JsonValue.parseString("""{"display_type":"banner","display":{},"source":"elsewhere"}"""))
        }
        // The error text names the rejected source value, so the exact string is compared.
        assertEquals("Invalid message source value elsewhere", error.message)
    }
}
