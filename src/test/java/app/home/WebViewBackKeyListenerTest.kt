/*
 * Gives a WebView two history entries under Robolectric's shadow. It then checks that the back-key
 * listener consumes the first back press by going back once, and lets the second press pass on.
 */
package app.home

import android.app.Activity
import android.view.KeyEvent
import android.webkit.WebView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewBackKeyListenerTest {
    @After fun stop() { stopKoin() }

    @Test fun backKeyMovesBackInHistoryThenPassesOn() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        shadowOf(webView).pushEntryToHistory("https://www.example.com/1")
        shadowOf(webView).pushEntryToHistory("https://www.example.com/2")
        val listener = WebViewBackKeyListener(webView, 0)
        webView.setOnKeyListener(listener)
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)

        assertTrue(listener.onKey(webView, KeyEvent.KEYCODE_BACK, back))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        // After one step back from the second of two entries the shadow has no earlier page, so
        // onKey returns false and leaves the event to the host.
        assertFalse(listener.onKey(webView, KeyEvent.KEYCODE_BACK, back))
    }
}
