package com.welravel.sportnews.feature.java_script.js_Interfaces

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.welravel.sportnews.feature.java_script.video_bridge.BrightcoveJavascriptBridge
import o.a.a

class WebBridgeEnable {
    companion object {
        private const val WEB_BRIDGE = "webBridge"
        private const val WEB_BRIDGE_ENABLED = "webBridgeEnabled"
    }

    fun attach(webView: WebView?) {
        // The same object is exposed under both names, so the page can call postMessage through
        // either one.
        webView?.addJavascriptInterface(this, WEB_BRIDGE_ENABLED)
        webView?.addJavascriptInterface(this, WEB_BRIDGE)
    }

    /**
     * Called from the page once the bridge is enabled; only logs it
     *
     * @param json message posted by the page
     */
    @JavascriptInterface
    fun postMessage(json: String) {
        // The message content is ignored; receiving any call only confirms the bridge is
        // reachable.
        a.f("${BrightcoveJavascriptBridge.TAG}: web bridge enabled")
    }
}
