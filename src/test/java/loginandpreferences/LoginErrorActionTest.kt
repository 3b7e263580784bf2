/*
 * Composes two ErrorAction blocks in one column inside a bare host. It checks that both messages
 * show and that a click reaches only the first block's retry.
 */
package loginandpreferences

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import app.login.compose.ErrorAction
import composeui.click
import composeui.host
import composeui.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The login error restart blocks replay the error with its message, and its button retries. */
@RunWith(RobolectricTestRunner::class)
class LoginErrorActionTest {
    @After fun stop() { stopKoin() }

    @Test fun bothKindsShowTheMessageAndRetry() {
        val retries = mutableListOf<String>()
        val activity = host {
            Column {
                // ErrorAction returns a composable, which is invoked here with the current
                // composer. The two calls differ only in the message, the retry callback and the
                // last argument.
                ErrorAction("Sign-in failed", { retries += "primary" }, 0, 0).invoke(currentComposer, 0)
                ErrorAction("No connection", { retries += "secondary" }, 0, 1).invoke(currentComposer, 0)
            }
        }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sign-in failed", "No connection")))
        click(activity)
        assertEquals(listOf("primary"), retries)
    }
}
