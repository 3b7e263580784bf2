/*
 * Hosts PreferencesRail inside the app theme and window styles, with each callback appending a
 * string to a list. The rail is driven through the semantics tree rather than gestures. Nodes are
 * found by test tag, and a tap is made by invoking the first OnClick action found on a node or its
 * descendants. The first test reads the event order for one tap. The second reads what a
 * non-interactive rail reports when it first appears.
 */
package app.preferences

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.preferences.rail.PreferencesRail
import app.theme.LocalWindowStyles
import app.theme.WindowStyles
import com.sky.sport.common.domain.screen.Component
import com.sky.sport.group.ui.ui.SkyGlobal
import composeui.host
import composeui.idle
import composeui.nodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The preferences rail: its entity buttons, where taps go, and the start position of a non-interactive rail. */
@RunWith(RobolectricTestRunner::class)
class PreferencesRailTest {
    /**
     * Twelve buttons, team0 to team11, so an initial index of 5 is within range.
     */
    private val entities = (0 until 12).map { Component.EntityButton(id = "team$it", title = "Team $it") }

    @After fun stop() { stopKoin() }

    private fun showRail(
        isInteractive: Boolean,
        initialIndex: Int = -1,
        events: MutableList<String>,
        firstVisible: MutableList<Int> = mutableListOf(),
    ): ComponentActivity = host {
        SkyGlobal(darkTheme = false) {
            // The rail gets window styles computed from the Robolectric configuration through
            // LocalWindowStyles.
            CompositionLocalProvider(LocalWindowStyles provides WindowStyles.of(LocalConfiguration.current)) {
                // onCloseClick receives an index, recorded here as the rail's first visible item.
                PreferencesRail(
                    isInteractive = isInteractive,
                    railAnalyticsRoute = { events += "analytics" },
                    preferencesRailEntities = entities,
                    onComponentClick = { events += "click ${(it as Component.EntityButton).id}" },
                    initialIndex = initialIndex,
                    onRailClick = { events += "rail $it" },
                    onCloseClick = { firstVisible += it },
                    viewModel = PreferencesViewModel(app.tracking.events.AnalyticsViewModel(com.sky.sport.analyticsui.presentation.MockAnalyticTrackerContract(), kotlinx.coroutines.Dispatchers.Unconfined)),
                )
            }
        }
    }

    /**
     * first throws when no node carries the tag, so each call also checks that the node exists.
     */
    private fun tagged(activity: ComponentActivity, tag: String): SemanticsNode =
        nodes(activity).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /**
     * Checks the node itself and then its children depth-first, so a click handler on a wrapper
     * inside the tagged node is still found. Null means nothing in that subtree is clickable.
     */
    private fun clickAction(node: SemanticsNode): (() -> Boolean)? {
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return it }
        return node.children.firstNotNullOfOrNull { clickAction(it) }
    }

    @Test fun tapOnInteractiveRailIsTrackedThenHandedToTheCaller() {
        val events = mutableListOf<String>()
        val activity = showRail(isInteractive = true, events = events)
        tagged(activity, "PreferencesRailContainer")
        // The tag index 1 maps to entity team1, as the recorded click event shows.
        clickAction(tagged(activity, "PreferencesRailComponent1"))!!.invoke()
        idle()
        // The view model reports the tap before the caller gets it; an interactive rail never calls onRailClick.
        assertEquals(listOf("analytics", "click team1"), events)
    }

    @Test fun nonInteractiveRailScrollsToItsStartAndIgnoresTaps() {
        val events = mutableListOf<String>()
        val firstVisible = mutableListOf<Int>()
        val activity = showRail(isInteractive = false, initialIndex = 5, events = events, firstVisible = firstVisible)
        // By the time the host returns, the rail has reported its initial index through
        // onRailClick and its first visible item through onCloseClick, without any tap.
        assertEquals(listOf("rail 5"), events)
        assertEquals(5, firstVisible.last())
        // Nothing under the item has a click action, so there is no tap to make.
        assertNull(clickAction(tagged(activity, "PreferencesRailComponent5")))
        assertTrue(events.none { it.startsWith("click") })
    }
}
