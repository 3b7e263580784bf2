package navigation

/** Route names that every bottom item accepts. */
enum class RouteKeys(val value: String) {
    start("start"),
}
