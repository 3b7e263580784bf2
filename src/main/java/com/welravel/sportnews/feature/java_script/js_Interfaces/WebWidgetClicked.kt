/*
 * Registers itself with a WebView's JavaScript as "webWidgetInteracted" so the page can post a
 * clicked widget's JSON. That JSON is forwarded to the JsInterface on the main thread. attach must
 * run before the page posts, because jsInterface is lateinit and reading it earlier throws.
 */
package com.welravel.sportnews.feature.java_script.js_Interfaces

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.welravel.sportnews.feature.java_script.video_bridge.BrightcoveJavascriptBridge
import o.a.a

class WebWidgetClicked {
    companion object {
        const val WEB_WIDGET_INTERACTED = "webWidgetInteracted"
    }
    private lateinit var jsInterface: JsInterface

    fun attach(webView: WebView?, jsInterface: JsInterface) {
        this.jsInterface = jsInterface
        webView?.addJavascriptInterface(this, WEB_WIDGET_INTERACTED)
    }

    /**
     * User has clicked a Web Widget
     *
     * @param json Json object of WebWidget
     */
    @JavascriptInterface
    fun postMessage(json: String) {
        // JavaScript interface methods are called on a WebView background thread, so the callback
        // is posted to the main looper. The lateinit read happens only when the posted block runs.
        Handler(Looper.getMainLooper()).post {
           jsInterface.onWidgetClicked(json)
           a.f("${BrightcoveJavascriptBridge.TAG}: web bridge interacted")
        }
    }
}
