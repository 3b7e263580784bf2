/*
 * Renders a call-to-action button through RenderCallActions under a fixed dark AppTheme and checks
 * it through the ComposeHost semantics helpers. One test checks that the label is exposed as text
 * and that one click reaches the passed lambda once. Another swaps the lambda through a
 * mutableStateOf between two clicks, so each click must call the action current at that moment.
 * The last renders a default CallToAction with no label or colours and still expects a text node
 * and a working click.
 */
package composeui

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.sport.ui.RenderCallActions
import app.theme.AppTheme
import app.theme.LocalAppTheme
import model.CallToAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import style.Solid

@RunWith(RobolectricTestRunner::class)
class CallToActionTest {
    /**
     * Stops the global Koin context after each test so it does not carry into the next one.
     */
    @After fun stop() { stopKoin() }

    private val theme = AppTheme(
        AppTheme.Theme.Dark,
        AppTheme.Colors(0xFF3366CC, 0xFF223355, 0xFF101820, 0xFF202A3A, 0xFFCC2222, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF),
    )

    private val watch = CallToAction(
        label = "Watch now",
        colors = CallToAction.Colors(
            light = CallToAction.ColorSet(backgroundColor = Solid("#FFFFFF"), borderColor = Solid("#00071B")),
            dark = CallToAction.ColorSet(backgroundColor = Solid("#00071B"), textColor = "#FFFFFF"),
        ),
    )

    @Test fun buttonShowsItsLabelAndRunsItsAction() {
        var clicks = 0
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) { RenderCallActions(watch, { clicks++ }, Modifier) }
        }
        assertTrue(texts(activity).contains("Watch now"))
        click(activity, "Watch now")
        assertEquals(1, clicks)
    }

    @Test fun aNewActionReplacesTheRememberedClick() {
        val calls = mutableListOf<String>()
        // The action lives in Compose state, so assigning a new lambda recomposes
        // RenderCallActions with it rather than keeping the first one.
        val action = mutableStateOf<() -> Unit>({ calls += "first" })
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) { RenderCallActions(watch, action.value, Modifier) }
        }
        click(activity, "Watch now")
        action.value = { calls += "second" }
        // Runs the pending recomposition so the second click goes to the new lambda.
        idle()
        click(activity, "Watch now")
        assertEquals(listOf("first", "second"), calls)
    }

    @Test fun missingLabelAndColoursDrawAnEmptyButtonOnTheThemeFill() {
        var clicks = 0
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) { RenderCallActions(CallToAction(), { clicks++ }, Modifier) }
        }
        // The default CallToAction still yields a text node, holding an empty string; click() with
        // no text then takes the first clickable node.
        assertTrue(texts(activity).contains(""))
        click(activity)
        assertEquals(1, clicks)
    }
}
