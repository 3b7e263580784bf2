/*
 * Composes ShareButton and inspects the global TopAppBarActions state it writes. With a page URL
 * it publishes one action labelled Share; clicking it starts a chooser wrapping an ACTION_SEND
 * intent with the URL as its text. With a blank URL the action list is emptied.
 */
package webcontent

import android.content.Intent
import app.topbar.TopAppBarActions
import app.webview2.ShareButton
import composeui.host
import composeui.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web screen's Share action: set on the top bar for a page URL, cleared without one. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShareButtonTest {
    @Test fun shareActionSendsThePageUrlThroughAChooser() {
        val activity = host { ShareButton("http://127.0.0.1/article") }
        // The actions are a shared flow value, read straight after composing.
        val action = TopAppBarActions.actions.value.single()
        assertEquals("Share", action.contentDescription)
        action.onClick()
        // idle lets the activity start triggered by the click be recorded before the shadow is
        // read.
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra overload needs API 33 or later, which the sdk 35 config
        // provides.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("http://127.0.0.1/article", send.getStringExtra(Intent.EXTRA_TEXT))

        // A whitespace-only URL counts as no URL.
        host { ShareButton(" ") }
        assertTrue(TopAppBarActions.actions.value.isEmpty())
    }
}
