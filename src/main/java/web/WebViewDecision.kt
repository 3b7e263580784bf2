package web

/** What a WebView does with a requested URL: a login redirect, load it, or hand it outside. */
internal sealed interface WebViewDecision

internal data object Allowed : WebViewDecision

internal data object Blocked : WebViewDecision
