/*
 * Hosts calendar restart blocks directly inside a Column and invokes each one with the current
 * composer, so the test sees what each block draws. The first test checks two labels and a switch
 * bound to a shared EffectState, where a tap writes to that state and the switch redraws from it.
 * The second test checks that an option row, when tapped, reports its index through the callback
 * and also stores it in the shared OptionState.
 */
package carouselandcalendar

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.carousel.CarouselItem
import app.compose.flow.FlagAction
import app.compose.flow.SelectionAction
import app.effects.EffectState
import app.options.OptionState
import composeui.click
import composeui.host
import composeui.nodes
import composeui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The calendar's restart blocks replay the month and flag labels, the effect toggle, an option row and a carousel item. */
@RunWith(RobolectricTestRunner::class)
class CalendarRestartLambdasTest {
    @After fun stop() { stopKoin() }

    @Test fun labelsAndToggleReplayWithWhatTheyHold() {
        val effect = EffectState()
        val activity = host {
            Column {
                // The three calls differ in content and in their last argument: two draw a text
                // label and the third draws a switch bound to effect.
                FlagAction("March", true, 0, 0).invoke(currentComposer, 0)
                FlagAction("Pole", false, 0, 1).invoke(currentComposer, 0)
                FlagAction(effect, true, 0, 2).invoke(currentComposer, 0)
            }
        }
        assertEquals(listOf("March", "Pole"), texts(activity))
        // Reads the ToggleableState of the first node that has one, which is the switch.
        fun switchState() = nodes(activity).firstNotNullOf { it.config.getOrNull(SemanticsProperties.ToggleableState) }
        assertEquals(ToggleableState.Off, switchState())
        // The tap writes into effect.on, and the switch then redraws from it as On.
        click(activity)
        assertTrue(effect.on)
        assertEquals(ToggleableState.On, switchState())
    }

    @Test fun optionRowSelectsAndReportsItsIndex() {
        val options = OptionState(selectedIndex = 0)
        val picked = mutableListOf<Int>()
        val activity = host {
            Column {
                // Both rows share options; the argument after the callback, 0 or 1, is the index
                // each row reports.
                SelectionAction("Today", options, { index: Int -> picked += index }, 0, 0).invoke(currentComposer, 0)
                SelectionAction("Tomorrow", options, { index: Int -> picked += index }, 1, 0).invoke(currentComposer, 0)
                // A carousel item drawn through the same kind of block with a different argument
                // list, adding its title to the texts.
                SelectionAction(CarouselItem("Highlights"), Modifier, Modifier, 0, 0).invoke(currentComposer, 0)
            }
        }
        assertEquals(listOf("Today", "Tomorrow", "Highlights"), texts(activity))
        click(activity, "Tomorrow")
        assertEquals(listOf(1), picked)
        // The tapped row also stores its index in the shared state, not only in the callback.
        assertEquals(1, options.selectedIndex)
    }
}
