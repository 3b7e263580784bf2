/*
 * Hosts SharedHelpers.FooterButton in a bare composition under a fixed dark AppTheme. The checks
 * cover the shown label, the test tag that marks its enabled state, and a click that runs the
 * action exactly once. The third test calls BoxedFloatLambda by hand, passing it a body wrapped by
 * composableLambda and the current composer. The font scale of 2 set on the environment must then
 * reach that body as 1.3.
 */
package sharedhelpers

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.compose.BoxedFloatLambda
import app.shared.SharedHelpers
import app.theme.AppTheme
import app.theme.LocalAppTheme
import composeui.click
import composeui.host
import composeui.nodes
import composeui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** SharedHelpers' footer call-to-action, and its font-scale cap run through its restart block. */
@RunWith(RobolectricTestRunner::class)
class FooterButtonTest {
    @After fun stop() { stopKoin() }

    private val theme = AppTheme(
        AppTheme.Theme.Dark,
        AppTheme.Colors(0xFF3366CC, 0xFF223355, 0xFF101820, 0xFF202A3A, 0xFFCC2222, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF),
    )

    /**
     * Lists the TestTag of every semantics node that has one.
     */
    private fun tags(activity: androidx.activity.ComponentActivity) =
        nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }

    @Test fun anEnabledFooterButtonRunsItsAction() {
        var calls = 0
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) {
                // The Boolean passed third decides the tag, true here giving FooterButtonEnabled
                // and false below giving FooterButtonDisabled.
                SharedHelpers.FooterButton("Continue", { calls++ }, true, Modifier)
            }
        }
        assertTrue(texts(activity).contains("Continue"))
        assertTrue(tags(activity).contains("FooterButtonEnabled"))
        // click finds the node by its text, so the label must be shown for the action to run.
        click(activity, "Continue")
        assertEquals(1, calls)
    }

    @Test fun aDisabledFooterButtonIsTaggedSo() {
        val activity = host {
            CompositionLocalProvider(LocalAppTheme provides theme) {
                SharedHelpers.FooterButton("Continue", {}, false, Modifier)
            }
        }
        assertTrue(tags(activity).contains("FooterButtonDisabled"))
    }

    @Test fun theFadeOverlayCapsTheFontScaleForItsContent() {
        // The environment scale is set to 2 before hosting, so "scale 1.3" can only come from the
        // cap.
        RuntimeEnvironment.setFontScale(2f)
        val activity = host {
            val body: @Composable () -> Unit = { Text("scale ${LocalDensity.current.fontScale}") }
            val content = composableLambda(currentComposer, 1, true, body)
            BoxedFloatLambda(1.3f, content, 0).invoke(currentComposer, 0)
        }
        assertTrue(texts(activity).toString(), texts(activity).contains("scale 1.3"))
    }
}
