/*
 * Registers itself with a WebView's JavaScript as "webWidgetLoaded" so the page can report a
 * loaded widget's JSON. That JSON is forwarded to the JsInterface on the main thread. attach must
 * come first, since jsInterface is lateinit and throws if read before it is set.
 */
package com.welravel.sportnews.feature.java_script.js_Interfaces

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.welravel.sportnews.feature.java_script.video_bridge.BrightcoveJavascriptBridge
import o.a.a

class WebWidgetLoaded {
    companion object {
        private const val WEB_WIDGET_LOADED = "webWidgetLoaded"
    }
    private lateinit var jsInterface: JsInterface

    fun attach(webView: WebView?, jsInterface: JsInterface) {
        this.jsInterface = jsInterface
        webView?.addJavascriptInterface(this, WEB_WIDGET_LOADED)
    }

    /**
     * A Web Widget has loaded
     *
     * @param json Json object of WebWidget
     */
    @JavascriptInterface
    fun postMessage(json: String) {
        // The page calls this on a WebView background thread, so the callback is moved onto the
        // main looper before the JsInterface is invoked.
        Handler(Looper.getMainLooper()).post {
            jsInterface.onWidgetLoaded(json)
            a.f("${BrightcoveJavascriptBridge.TAG}: web bridge video loaded")
        }
    }
}
