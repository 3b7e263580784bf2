package app.bridge

/** Receives what the page behind a [app.webview.BridgeWebView] reports through its JavaScript bridge. */
interface BridgeListener
