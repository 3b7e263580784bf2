package webview

/**
 * The handle a carousel is given for its web tiles' WebView. Its callers (app/carousel's
 * CarouselComposable and CarouselContent) only pass it on; no member of it is called.
 */
class WebViewHandle
