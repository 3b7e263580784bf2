/*
 * Joins the page-facing JavaScript interfaces to BrightcoveJavascriptBridge, whose entitlement
 * checker answers with a fixed status per test. The bridge reports dialogs and logins into calls
 * and playbacks into played, and pushes each widget's state to the page by evaluating
 * window.webBridge.switchPlayerState. A loaded widget for a non-subscriber is pushed as
 * restricted, and a click on it opens the entitlement dialog. A ready click plays at once, an
 * empty originator is pushed as failed and keeps no state, and an unknown widget type parses to
 * null.
 */
package com.welravel.sportnews.feature

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.welravel.sportnews.feature.java_script.EventType
import com.welravel.sportnews.feature.java_script.deserializers.WebVideoDeserializer
import com.welravel.sportnews.feature.java_script.deserializers.WebWidgetDeserializer
import com.welravel.sportnews.feature.java_script.js_Interfaces.BridgeInterface
import com.welravel.sportnews.feature.java_script.js_Interfaces.JsInterface
import com.welravel.sportnews.feature.java_script.js_Interfaces.VideoPlayback
import com.welravel.sportnews.feature.java_script.js_Interfaces.WebBridgeEnable
import com.welravel.sportnews.feature.java_script.js_Interfaces.WebWidgetClicked
import com.welravel.sportnews.feature.java_script.js_Interfaces.WebWidgetLoaded
import com.welravel.sportnews.feature.java_script.model.WebWidget
import com.welravel.sportnews.feature.java_script.model.Widget
import com.welravel.sportnews.feature.java_script.video_bridge.BrightcoveJavascriptBridge
import com.welravel.sportnews.feature.java_script.video_bridge.JavascriptVideoHandler
import com.welravel.sportnews.feature.video.FirebaseUtils
import com.welravel.sportnews.network.model.video.Video
import com.welravel.sportnews.vodplayercore.PlayableVideo
import lib.video.entitlements.core.EntitlementStatus
import lib.video.entitlements.core.VideoEntitlementsChecker
import lib.video.entitlements.core.VideoFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The article WebView's JavaScript interfaces and the video bridge, wired the way the article
 * screen joins them: page messages are parsed with the web-widget deserializer and handed to the bridge.
 */
@RunWith(RobolectricTestRunner::class)
class JavascriptBridgeTest {
    @After fun stop() { stopKoin() }

    private val deserializer = WebWidgetDeserializer(WebVideoDeserializer(), FirebaseUtils())
    /**
     * Both login overloads record the same "login", so the tests cannot tell them apart.
     */
    private val calls = mutableListOf<String>()
    private val played = mutableListOf<PlayableVideo>()

    private val bridgeInterface = object : BridgeInterface {
        override fun showDialog(videoState: Int) { calls += "dialog" }
        override fun showEntitlementsDialog(jsBridgeVideoWidgets: ArrayList<Widget>, entitlementState: EntitlementStatus) {
            calls += "entitlements:$entitlementState:${jsBridgeVideoWidgets.size}"
        }
        override fun showLoginScreen(jsBridgeVideoWidgets: ArrayList<Widget>) { calls += "login" }
        override fun showLoginScreen() { calls += "login" }
    }
    private val playback = object : VideoPlayback {
        override fun playVideo(video: PlayableVideo) { played += video }
        override fun setVideoToPlayOnLogin(video: WebWidget.JSBridgeVideo) {}
    }

    /**
     * A video widget with asset id 42 and caption "Goal"; only its state and originator vary
     * between tests.
     */
    private fun widgetJson(state: String, originator: String = "news") =
        """{"type":"video","componentName":"article","widget":{"assetId":"42","originatorHandle":"$originator",
            "caption":"Goal","sensitive":false,"type":"brightcove","state":"$state"}}"""

    /**
     * Each call builds its own activity and WebView, and attaches the bridge to them before any
     * message arrives.
     */
    private fun bridge(status: EntitlementStatus): Pair<BrightcoveJavascriptBridge, WebView> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        activity.setContentView(webView)
        val checker = object : VideoEntitlementsChecker {
            // Every video gets the same status, whatever its content.
            override suspend fun checkEntitlements(video: Video) = status
        }
        val bridge = BrightcoveJavascriptBridge(JavascriptVideoHandler(), checker, VideoFactory(), FirebaseUtils())
        bridge.attach(webView, playback, bridgeInterface)
        return bridge to webView
    }

    /**
     * The state is pushed only after the suspending entitlement check finishes, so this idles the
     * main looper every 10 ms, for up to 5 seconds, until the bridge holds a state and the WebView
     * has run a script.
     */
    private fun awaitPushedState(bridge: BrightcoveJavascriptBridge, webView: WebView): String {
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            if (bridge.getStatesHashmap().isNotEmpty() && shadowOf(webView).lastEvaluatedJavascript != null) break
            Thread.sleep(10)
        }
        // After a timeout the last script, possibly null, is returned anyway and the caller's
        // assertion fails.
        return shadowOf(webView).lastEvaluatedJavascript
    }

    @Test fun pageMessagesReachTheBridgeAndARestrictedClickOpensTheEntitlementDialog() {
        val (bridge, webView) = bridge(EntitlementStatus.UK_NON_SUBSCRIBER)
        // Parses each raw page message and hands it to the bridge; a result that is not a video
        // widget fails the cast.
        val jsInterface = object : JsInterface {
            override fun onWidgetLoaded(json: String) {
                bridge.onVideoWidgetLoaded(deserializer.getWebWidget(json, EventType.ON_WIDGET_LOADED) as WebWidget.JSBridgeVideo)
            }
            override fun onWidgetClicked(json: String) {
                bridge.onVideoWidgetClicked(deserializer.getWebWidget(json, EventType.ON_WIDGET_CLICKED) as WebWidget.JSBridgeVideo)
            }
        }
        // Each attach registers its interface on the WebView under its own name.
        WebBridgeEnable().attach(webView)
        WebWidgetLoaded().attach(webView, jsInterface)
        WebWidgetClicked().attach(webView, jsInterface)
        assertNotNull(shadowOf(webView).getJavascriptInterface("webBridgeEnabled"))

        (shadowOf(webView).getJavascriptInterface("webWidgetLoaded") as WebWidgetLoaded).postMessage(widgetJson("loading"))
        shadowOf(Looper.getMainLooper()).idle()
        // A widget first reported as loading is pushed back, for a non-subscriber, as
        // restrictedLoggedIn with the subscribers-only message.
        assertEquals(
            "window.webBridge.switchPlayerState({\"videoId\":\"42\",\"state\":\"restrictedLoggedIn\"," +
                "\"message\":\"This video is for subscribers only\"});",
            awaitPushedState(bridge, webView),
        )

        (shadowOf(webView).getJavascriptInterface(WebWidgetClicked.WEB_WIDGET_INTERACTED) as WebWidgetClicked)
            .postMessage(widgetJson("restrictedLoggedIn"))
        // The restricted click opens the entitlement dialog with the status and the one clicked
        // widget.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("entitlements:UK_NON_SUBSCRIBER:1"), calls)
        bridge.destroy()
    }

    @Test fun aReadyClickPlaysTheVideo() {
        val (bridge, _) = bridge(EntitlementStatus.USER_ELIGIBLE)
        // Called without the WebView interfaces; a click on a ready widget for an eligible user
        // plays straight away.
        bridge.onVideoWidgetClicked(deserializer.getWebWidget(widgetJson("ready"), EventType.ON_WIDGET_CLICKED) as WebWidget.JSBridgeVideo)
        // The video is built from the asset id, originator, caption and sensitive flag.
        assertEquals(listOf(PlayableVideo("42", "news", "Goal", false)), played)
        bridge.destroy()
    }

    @Test fun aWidgetWithoutOriginatorIsPushedAsFailed() {
        val (bridge, webView) = bridge(EntitlementStatus.USER_ELIGIBLE)
        bridge.onVideoWidgetLoaded(deserializer.getWebWidget(widgetJson("loading", originator = ""), EventType.ON_WIDGET_LOADED) as WebWidget.JSBridgeVideo)
        // A single idle is enough here, with no polling for the entitlement check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("\"state\":\"failed\",\"message\":\"This video is unavailable\""))
        // The failed widget leaves nothing in the bridge's state map.
        assertTrue(bridge.getStatesHashmap().isEmpty())
        bridge.destroy()
    }

    @Test fun anUnknownWidgetTypeParsesToNull() {
        // "poll" is not a known type, so the deserializer returns null rather than throwing.
        assertNull(deserializer.getWebWidget("""{"type":"poll","widget":{}}""", EventType.ON_WIDGET_LOADED))
    }
}
