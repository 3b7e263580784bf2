// Stand-in: a library configuration under scrambled names that app/setup/LambdaDispatcher(28) fills (options, mode, config) and applies; it keeps what it is given.
package http

class NavItem {
    var options: HttpOptions? = null
    var mode: Int = 0
    var config: HttpConfig? = null
    var configured: Boolean = false

    companion object {
        fun configure(item: NavItem) {
            item.configured = true
        }
    }
}

class HttpOptions {
    companion object {
        val standard = HttpOptions()
    }
}

class HttpConfig(val enabled: Boolean)
