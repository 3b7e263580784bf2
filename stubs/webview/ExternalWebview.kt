// Stand-in for the push SDK's (Airship) external web-view destination: a URL to open outside the app.
package webview

class ExternalWebview(val url: String) {
    override fun toString(): String = "ExternalWebview(url=$url)"
}
