package C0

/**
 * A navigation destination by its route pattern (such as "web_link/{id}/{url}"), the string the
 * nav graph registers the destination under.
 */
open class Route(val route: String)
