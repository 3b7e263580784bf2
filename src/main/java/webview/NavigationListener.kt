package webview

/** Opens a url in the in-app web view. */
fun interface NavigationListener {
    fun navigateTo(url: String)
}
