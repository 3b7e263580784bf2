/*
 * A WebView that keeps a BridgeListener and forwards each non-null touch event to touchEvents
 * before default WebView handling. getJavascriptInterface wraps this view in a new ExternalWebview
 * on every call.
 */
package app.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import app.bridge.BridgeListener;

public final class BridgeWebView extends WebView {
  public final BridgeListener listener;
  public final on.k_2 touchEvents;



  public BridgeWebView(Context context, BridgeListener listener) {
    super(context);
    this.listener = listener;
    this.touchEvents = kk.h_2.a(Integer.MAX_VALUE, 6, null);
  }


  public final ExternalWebview getJavascriptInterface() {
    return new ExternalWebview(this);
  }

  public final BridgeListener getWebViewListener() {
    return this.listener;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // A null event is not forwarded but still reaches super.onTouchEvent.
    if (event != null) {
        this.touchEvents.j(event);
    }
    return super.onTouchEvent(event);
  }
}
