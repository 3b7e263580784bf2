/*
 * Builds a BridgeWebView on a Robolectric activity and checks that a touch event ends up in its
 * touchEvents channel. It also checks that the listener and the JavaScript interface point back to
 * the same objects, and stopKoin after the test clears the global Koin context for the next one.
 */
package app.webview

import android.app.Activity
import android.view.MotionEvent
import app.bridge.BridgeListener
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BridgeWebViewTest {
    @After fun stop() { stopKoin() }

    @Test fun touchEventsGoIntoItsChannel() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val listener = object : BridgeListener {}
        val webView = BridgeWebView(activity, listener)
        // ACTION_DOWN at (1, 2) with zero meta state; tryReceive does not suspend, so the event
        // must already be queued by the time onTouchEvent returns.
        val event = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 2f, 0)
        webView.onTouchEvent(event)
        assertSame(event, webView.touchEvents.channel.tryReceive().getOrNull())
        assertSame(listener, webView.webViewListener)
        assertSame(webView, webView.javascriptInterface.webView)
    }
}
