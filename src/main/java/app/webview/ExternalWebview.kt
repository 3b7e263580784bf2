package app.webview

/** The JavaScript-interface object a [BridgeWebView] hands out, bound to that view. */
class ExternalWebview(val webView: BridgeWebView)
