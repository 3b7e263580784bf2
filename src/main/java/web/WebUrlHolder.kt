package web

/** The URL a web-view destination shows, set from its back-stack entry before each draw. */
class WebUrlHolder {
    private var current: String = ""

    fun setUrl(url: String) {
        current = url
    }

    fun url(): String = current
}
