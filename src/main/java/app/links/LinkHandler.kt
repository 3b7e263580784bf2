package app.links

/** Opens a link the in-app web page does not load itself (another domain, a login redirect). */
fun interface LinkHandler {
    fun openLink(url: String)
}
