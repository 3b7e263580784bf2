package browser

/** An in-app sign-in page's state: the URL it opens with and the one it shows now. */
class BrowserState(val initialUrl: String) {
    var currentUrl: String = initialUrl
}
