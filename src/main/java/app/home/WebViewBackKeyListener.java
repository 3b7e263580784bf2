/*
 * Routes key events to a WebView and turns a Back key press into in-page history navigation. Every
 * kind runs the same logic, so kind does not change the behavior.
 */
package app.home;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

public final class WebViewBackKeyListener implements View.OnKeyListener {
    public final int kind;
    public final WebView value;

    public WebViewBackKeyListener(WebView webView, int i) {
        this.kind = i;
        this.value = webView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
            case 1:
                int action = keyEvent.getAction();
                WebView webView = this.value;
                // Action 0 is KeyEvent.ACTION_DOWN and key 4 is KEYCODE_BACK. Only the press is
                // intercepted, so the matching key-up falls through to onKeyDown.
                if (action == 0 && i == 4) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    // Returning false at the start of history lets the event propagate, so the
                    // host can close or navigate back itself.
                    return false;
                }
                return webView.onKeyDown(i, keyEvent);
            default:
                int action2 = keyEvent.getAction();
                WebView webView2 = this.value;
                if (action2 == 0 && i == 4) {
                    if (webView2.canGoBack()) {
                        webView2.goBack();
                        return true;
                    }
                    return false;
                }
                return webView2.onKeyDown(i, keyEvent);
        }
    }
}
